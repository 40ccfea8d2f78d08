/*
 * Lets the user choose one of three top-up options or enter an amount through ChargeDialog, then
 * submits the recharge. Replies for the order, the payment step and the final status arrive at
 * three handlers, each bound to two message codes. addBalance adds a confirmed amount to the
 * balance cached in preferences and announces the change by broadcast.
 */
package com.melteza.epark.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.ChargeDialog;
import com.melteza.epark.view.OptionListener;
import com.sytadex.lib.BaseActivity;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

public class ReChargeActivity extends BaseActivity {

	/** 返回按钮 */
	private ImageView backButton;

	/** 充值列表文本 */
	private FrameLayout toListLayout;

	/** 充值金额文本 */
	TextView rechargeNumText;

	/** 提交按钮 */
	private Button nextButton;

	/** 充值弹框 */
	ChargeDialog chargeDialog;

	/** 充值选项 */
	private FrameLayout firstOption, secondOption, thirdOption;

	/** 充值图标 */
	FrameLayout firstImage, secondImage, thirdImage;

	/** 充值弹框 */
	AlertDialog alertDialog;

	/** 当前选择的项 */
	int selectedIndex = 1;
	/**
	 * A field initializer, so it already exists when initViews passes it to ChargeDialog.
	 */
	private OptionListener amountCallback = new ReChargeAmountCallback(this);

	MessageCallback orderListener = new ReChargeOrderResultHandler(this);

	MessageCallback payListener = new ReChargeAlipayHandler(this);

	MessageCallback statusListener = new ReChargeResultHandler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_recharge;
	}

	/**
	 * Adds the result's "amount" to the cached balance string, e.g. "10.5" plus "20" stores
	 * "30.5", then broadcasts the action that receivers such as the one in ParkingSettingActivity
	 * are registered for.
	 */
	protected void addBalance(Map result) {
		float balance = Float.parseFloat(PrefsHelper.getString(this, Constants.keyMoneyBalance));

		float amount = Float.parseFloat(result.get("amount").toString());

		PrefsHelper.putString(this, Constants.keyMoneyBalance, String.valueOf(balance + amount));

		sendBroadcast(new Intent("com.melteza.epark.fragments.RECEIVER_MODIFY_BANLANCE"));
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.mImageView_operation_back);
		toListLayout = (FrameLayout) findViewById(R.id.toList);
		rechargeNumText = (TextView) findViewById(R.id.recharge_num);
		nextButton = (Button) findViewById(R.id.next_btn);
		firstOption = (FrameLayout) findViewById(R.id.first_chose);
		secondOption = (FrameLayout) findViewById(R.id.second_chose);
		thirdOption = (FrameLayout) findViewById(R.id.third_chose);

		firstImage = (FrameLayout) findViewById(R.id.imageFirst);
		secondImage = (FrameLayout) findViewById(R.id.imageSecond);
		thirdImage = (FrameLayout) findViewById(R.id.imageThird);

		chargeDialog = new ChargeDialog(this, R.style.dialog, amountCallback);

	}

	@Override
	protected void initCallbacks() {
		registerCallback(290, orderListener);
		registerCallback(291, orderListener);

		registerCallback(50, payListener);
		registerCallback(51, payListener);

		registerCallback(300, statusListener);
		registerCallback(301, statusListener);
	}

	/**
	 * Nothing to load; the screen starts from its layout and the default selectedIndex of 1.
	 */
	@Override
	public void initData() {

	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new ReChargeCloseListener(this));
		nextButton.setOnClickListener(new ReChargeSubmitClickListener(this));

		// All three options share one listener class, and each gets its own instance.
		firstOption.setOnClickListener(new ReChargeChannelClickListener(this));

		secondOption.setOnClickListener(new ReChargeChannelClickListener(this));

		thirdOption.setOnClickListener(new ReChargeChannelClickListener(this));

		toListLayout.setOnClickListener(new ReChargeDialogClickListener(this));
	}
}

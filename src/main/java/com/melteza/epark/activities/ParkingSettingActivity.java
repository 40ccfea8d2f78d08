/*
 * Lets the user pick a parking duration on two wheels (0 to 13 hours, plus 0 or 30 minutes) and
 * shows what it costs against the stored balance. When the intent carries an order map under
 * "data", its slot number and three price fields are copied in, priceInfo is filled and the front
 * panel is shown; otherwise priceInfo stays null and the fee works out to 0. calculateFee reads
 * priceInfo, the two wheel indexes and the order's paid minutes, and showFee compares its result
 * with the cached balance to toggle the recharge panel and the confirm button. Server replies
 * arrive through four handler objects, each bound to a pair of message codes, and a broadcast
 * receiver follows balance changes until onDestroy.
 */
package com.melteza.epark.activities;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.BerthNumberView;
import com.melteza.epark.view.PayPasswordDialog;
import com.melteza.epark.view.PromptDialog;
import com.melteza.epark.view.wheel.WheelView;
import com.melteza.epark.view.wheel.adapters.WheelTextAdapter;
import com.sytadex.lib.BaseActivity;
import com.sytadex.lib.MessageCallback;

import java.util.HashMap;
import java.util.Map;

public class ParkingSettingActivity extends BaseActivity {

	/** 价格面板 */
	LinearLayout frontLayout, backLayout;
	
	/** 同意框 */
	ImageView agreementIcon;
	
	/** 返回按钮 */
	private ImageView backButton;
	
	/** 价格说明文本 */
	private TextView  priceRuleText;

	/** 停车费文本 */
	private TextView feeText;

	/** 余额文本 */
	TextView moneyText;

	/** 前期确认按钮 */
	private TextView confirmFrontText;
	private TextView confirmBackText;

	/** 充值界面 */
	private LinearLayout remainLayout;

	/** 按时间收费面板 */
	WheelView hourWheel, minuteWheel;
	BerthNumberView berthNumberView;

	/** 进度框 */
	AlertDialog alertDialog;

	/** 小时、分钟上下调节按钮 */
	private ImageView hourUpButton, minuteUpButton, hourDownButton, minuteDownButton;

	/** 后付模式参数 */
	Map orderData;

	/** 缴费等待对话框 */
	PromptDialog payDialog;
	
	/** 支付密码框 */
	PayPasswordDialog payPwdDialog;
	
	/**
	 * One label per whole hour, filled by initWheels with "0小时" through "13小时"; the size 14 must
	 * match the loop bound there.
	 */
	String[] hourLabels = new String[14];
	String[] minuteLabels = new String[] { "0分", "30分" };
	/**
	 * Wheel positions that calculateFee uses to index hourLabels and minuteLabels; both start at
	 * the first label, which is zero time.
	 */
	int minuteIndex = 0;
	int hourIndex = 0;
	/**
	 * Holds first_time, first_price and last_price; null until initData copies them from
	 * orderData, and calculateFee returns 0 while it is null.
	 */
	Map priceInfo = null;
	private BalanceChangeReceiver balanceReceiver;

	/**
	 * Each handler gets a reference to this activity and is bound to two message codes in
	 * initCallbacks.
	 */
	MessageCallback slotCheckListener = new ParkingSettingSlotCheckHandler(this);
	MessageCallback payListener = new ParkingSettingPayHandler(this);
	MessageCallback payPwdListener = new ParkingSettingOrderHandler(this);
	MessageCallback renewListener = new ParkingSettingRenewHandler(this);
	

	/**
	 * Labels are built before the adapter is created, so the hour wheel gets all fourteen entries;
	 * the minute wheel uses the fixed two-entry array. Neither wheel wraps around.
	 */
	private void initWheels() {
		for (int i = 0; i <= 13; i++) {
			hourLabels[i] = i + "小时";
		}

		WheelTextAdapter adapter = new WheelTextAdapter(this, hourLabels);
		adapter.setTextSize(6);
		hourWheel.setViewAdapter(adapter);
		hourWheel.setCurrentItem(0);
		hourWheel.setCyclic(false);

		adapter = new WheelTextAdapter(this, minuteLabels);
		adapter.setTextSize(6);
		minuteWheel.setViewAdapter(adapter);
		minuteWheel.setCyclic(false);
	}

	/**
	 * 计算价格
	 */
	final float calculateFee() {
		// Charges in whole 30-minute blocks: the first first_time blocks at first_price, the rest
		// at last_price. The fee for the chosen time is the price of chosen plus already paid time
		// minus the price of the paid part alone, so added time is billed at the rate for where it
		// falls on the scale.
		if (priceInfo == null)
			return 0;

		// 前段时长(半小时为单位)
		int firstTime = (int) Float.parseFloat(priceInfo.get("first_time").toString());

		// 前段收费标准
		float firstPrice = Float.parseFloat(priceInfo.get("first_price").toString());

		// 后段收费标准
		float lastPrice = Float.parseFloat(priceInfo.get("last_price").toString());

		// 当前选择的总停车时间
		int hour = Integer.parseInt(AppUtils.extractNumber(hourLabels[hourIndex])) * 60;

		int minute = Integer.parseInt(AppUtils.extractNumber(minuteLabels[minuteIndex]));

		int parkingTotalTime = hour + minute;

		// 已付费的停车时间
		int paidTime = 0;
		if (orderData != null)
			paidTime = Integer.parseInt(orderData.get("paid_minute").toString());

		// Rounds up to whole blocks. Example with first_time 2, first_price 1, last_price 2:
		// choosing 1小时 and 30分 with 40 paid minutes gives 130 minutes, 4 full blocks plus 10
		// minutes, so 5 blocks costing 2*1 + 3*2 = 8; the 40 paid minutes round up to 2 blocks
		// costing 2, so 6 is returned.
		int parkingTotalBlock = (parkingTotalTime + paidTime) / 30 + (((parkingTotalTime + paidTime) % 30 > 0) ? 1 : 0);

		int paidBlock = paidTime / 30 + ((paidTime % 30 > 0) ? 1 : 0);

		float parkingTotalFee;
		float paidFee;

		if (parkingTotalBlock <= firstTime) {
			parkingTotalFee = parkingTotalBlock * firstPrice;
		} else {
			parkingTotalFee = firstTime * firstPrice + (parkingTotalBlock - firstTime) * lastPrice;
		}

		if (paidBlock <= firstTime) {
			paidFee = paidBlock * firstPrice;
		} else {
			paidFee = firstTime * firstPrice + (paidBlock - firstTime) * lastPrice;
		}

		float totalFee = parkingTotalFee - paidFee;

		return totalFee;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_parking_setting;
	}

	/**
	 * The cost is shown as float text, e.g. 6.0 becomes "6.0元". When the balance cached in
	 * preferences is below the cost the recharge panel appears and the confirm button is
	 * unselected; an equal balance counts as enough.
	 */
	public void showFee(float totalCost) {
		float remain = Float.parseFloat(PrefsHelper.getString(this, Constants.keyMoneyBalance));
		feeText.setText(totalCost + "元");
		if (remain < totalCost) {
			remainLayout.setVisibility(View.VISIBLE);
			confirmFrontText.setSelected(false);
		} else {
			confirmFrontText.setSelected(true);
			remainLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initViews() {
		// Registered here and unregistered in onDestroy; it listens for the same action that
		// ReChargeActivity broadcasts after a top-up.
		balanceReceiver = new BalanceChangeReceiver(this);
		IntentFilter filter = new IntentFilter("com.melteza.epark.fragments.RECEIVER_MODIFY_BANLANCE");
		registerReceiver(balanceReceiver, filter);

		backButton = (ImageView) findViewById(R.id.mImageView_parking_setting_back);
		feeText = (TextView) findViewById(R.id.mTet_parking_fee);
		moneyText = (TextView) findViewById(R.id.mTet_parking_money);

		confirmFrontText = (TextView) findViewById(R.id.mTet_parking_setting_confirm_front);
		confirmBackText = (TextView) findViewById(R.id.mTet_parking_setting_confirm_back);
		remainLayout = (LinearLayout) findViewById(R.id.mLayout_parking_remain);

		hourUpButton = (ImageView) findViewById(R.id.mImageView_hour_up);
		minuteUpButton = (ImageView) findViewById(R.id.mImageView_minute_up);
		hourDownButton = (ImageView) findViewById(R.id.mImageView_hour_down);
		minuteDownButton = (ImageView) findViewById(R.id.mImageView_minute_down);

		hourWheel = (WheelView) findViewById(R.id.wheelView_hour);
		minuteWheel = (WheelView) findViewById(R.id.wheelView_minutes);
		berthNumberView = (BerthNumberView) findViewById(R.id.mBerthNumber_parking);

		// initData relies on this field to decide whether to fill priceInfo and show the front
		// panel.
		orderData = (Map) getIntent().getSerializableExtra("data");
		frontLayout = (LinearLayout) findViewById(R.id.mLayout_front);
		backLayout = (LinearLayout) findViewById(R.id.mLayout_back);
		agreementIcon = (ImageView) findViewById(R.id.mImageView_parking_aggrenment);
		priceRuleText = (TextView) findViewById(R.id.mTvPriceRule);
	}

	@Override
	protected void initCallbacks() {
		registerCallback(270, slotCheckListener);
		registerCallback(271, slotCheckListener);

		registerCallback(260, payListener);
		registerCallback(261, payListener);

		registerCallback(350, payPwdListener);
		registerCallback(351, payPwdListener);

		registerCallback(360, renewListener);
		registerCallback(361, renewListener);
	}

	@Override
	public void initData() {
		// The balance text comes straight from the preference string; the fee starts at zero with
		// the recharge panel hidden until showFee runs.
		moneyText.setText(PrefsHelper.getString(this, Constants.keyMoneyBalance) + "元");

		feeText.setText("0.0元");
		remainLayout.setVisibility(View.GONE);

		hourWheel.setVisibleItems(1);
		hourWheel.addChangeListener(new ParkingSettingHourChangeListener(this));
		hourWheel.setWheelBackground(R.drawable.wheel_bg_holo);
		hourWheel.setWheelForeground(R.drawable.wheel_val_holo);
		hourWheel.setShadowColors(0xfffbfb, 0, 0);

		minuteWheel.setVisibleItems(1);
		minuteWheel.addChangeListener(new ParkingSettingMinuteChangeListener(this));
		minuteWheel.setWheelBackground(R.drawable.wheel_bg_holo);
		minuteWheel.setWheelForeground(R.drawable.wheel_val_holo);
		minuteWheel.setShadowColors(0xfffbfb, 0, 0);

		initWheels();

		// Without an order, the slot number, priceInfo and panel visibility keep their defaults.
		if (orderData != null) {
			berthNumberView.setNumber(orderData.get("slot_no").toString());
			priceInfo = new HashMap();
			priceInfo.put("first_time", orderData.get("first_time"));
			priceInfo.put("first_price", orderData.get("first_price"));
			priceInfo.put("last_price", orderData.get("last_price"));

			frontLayout.setVisibility(View.VISIBLE);
			backLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initListeners() {
		agreementIcon.setOnClickListener(new ToggleSelectClickListener(this));
		backButton.setOnClickListener(new ParkingSettingCloseClickListener(this));
		confirmFrontText.setOnClickListener(new ParkingSettingConfirmClickListener(this));
		confirmBackText.setOnClickListener(new ParkingSettingPayClickListener(this));
		berthNumberView.setOnEditTextListener(new ParkingSettingBerthInputListener(this));

		// Each up and down button has its own listener object; the wheels' change listeners are
		// added in initData instead.
		hourUpButton.setOnClickListener(new ParkingSettingHourNextClickListener(this));
		hourDownButton.setOnClickListener(new ParkingSettingHourPrevClickListener(this));

		minuteUpButton.setOnClickListener(new ParkingSettingMinuteNextClickListener(this));
		minuteDownButton.setOnClickListener(new ParkingSettingMinutePrevClickListener(this));
	}
	
	/**
	 * 显示收费规则
	 */
	protected  void showAgreement(){
		// Needs priceInfo to be set, which happens only in initData when an order is present.
		// first_time counts half hours and is put into words: "1" uses the
		// parking_back_aggreement_mid text in place of a count, an even value such as 4 shows
		// "前2小时", an odd value such as 5 shows "前2个半小时". An empty first_time leaves the rule text
		// blank.
		String firstTime=priceInfo.get("first_time").toString();
		String firstPrice=priceInfo.get("first_price").toString();
		String lastPrice=priceInfo.get("last_price").toString();
		String way="";
		if(!TextUtils.isEmpty(firstTime)){
			if(firstTime.equals("1")){
				way=getResources().getString(R.string.parking_back_aggreement_front)+"前"+ getResources().getString(R.string.parking_back_aggreement_mid)+firstPrice+ getResources().getString(R.string.parking_back_aggreement_mid2)+lastPrice+getResources().getString(R.string.parking_back_aggreement_back);
			}else{
				if(Integer.parseInt(firstTime)%2==0){
					way=getResources().getString(R.string.parking_back_aggreement_front)+"前"+Integer.parseInt(firstTime)/2+"小时"+firstPrice+ getResources().getString(R.string.parking_back_aggreement_mid2)+lastPrice+getResources().getString(R.string.parking_back_aggreement_back);
				}else if(Integer.parseInt(firstTime)%2==1){
					way=getResources().getString(R.string.parking_back_aggreement_front)+"前"+Integer.parseInt(firstTime)/2+"个半小时"+firstPrice+ getResources().getString(R.string.parking_back_aggreement_mid2)+lastPrice+getResources().getString(R.string.parking_back_aggreement_back);
				}
			}
		}
		priceRuleText.setText(way);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Guarded because the receiver is created only in initViews.
		if (balanceReceiver != null)
			unregisterReceiver(balanceReceiver);
	}

}

/*
 * Runs a phone sign-up screen built from three layouts shown one at a time: initData shows the
 * first, and showStepTwo and showStepThree move forward, each hiding the other two and recoloring
 * the step markers. The work is split out to click listeners and message callbacks that are built
 * with this activity and reach its package-private fields and methods. showStepTwo starts a
 * 60-tick countdown that posts to handler, and onDestroy stops it. login sends the typed number
 * and password, and saveLoginInfo copies the reply map into preferences and sets a push alias.
 */
package com.melteza.epark.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melteza.epark.R;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.CountdownTimer;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.BaseActivity;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {
	private ImageView backImage;
	private TextView stepOneArrow;
	private TextView stepTwoArrow;
	ImageView agreementImage;
	EditText usernameEdit;
	EditText codeEdit;
	EditText pwdEdit;
	private TextView stepOneText;
	private TextView stepTwoText;
	private TextView stepThreeText;
	private TextView getCodeText;
	private TextView agreementText;
	private TextView usernameText;
	TextView getCodeTwoText;
	private TextView nextText;
	private TextView completeText;
	private LinearLayout stepOneLayout;
	private LinearLayout stepTwoLayout;
	private LinearLayout stepThreeLayout;

	EditText pwdAgainEdit;
	/**
	 * Set by login and kept as a field because the reply to the request arrives later, outside
	 * that method.
	 */
	AlertDialog progressDialog;
	/**
	 * Null until showStepTwo creates it, which is why onDestroy checks it before stopping.
	 */
	private CountdownTimer countDownTimer;
	@SuppressLint("HandlerLeak")
	private Handler handler = new RegisterCountdownHandler(this);
	MessageCallback loginListener = new RegisterLoginResultHandler(this);
	MessageCallback registerListener = new RegisterSubmitResultHandler(this);
	MessageCallback checkCodeListener = new RegisterCheckCodeResultHandler(
			this);
	MessageCallback sendCodeListener = new RegisterSendCodeResultHandler(this);
	/**
	 * Expects msg.obj to be a Map of strings keyed by the Constants keys plus "push_id". If
	 * "push_id" is missing, the toString call on it throws after the other values have already
	 * been saved.
	 */
	final void saveLoginInfo(Message msg) {
		Map<String, String> rets = (Map<String, String>) msg.obj;

		PrefsHelper.putString(this, Constants.keyAccount,
				rets.get(Constants.keyAccount));
		PrefsHelper.putString(this, Constants.keyMoneyBalance,
				rets.get(Constants.keyMoneyBalance));
		PrefsHelper.putString(this, Constants.keySessionId,
				rets.get(Constants.keySessionId));
		// The stored photo value is the server address with the returned path appended, so later
		// readers get a full address rather than the bare path.
		PrefsHelper.putString(this, Constants.keyPhoto,
				Constants.serverAddress + rets.get(Constants.keyPhoto));
		PrefsHelper.putString(this, Constants.keyHasPayPwd,
				rets.get(Constants.keyHasPayPwd));
		
		// The push alias is set last, after the session values are saved, and
		// RegisterTagAliasCallback receives the outcome.
		JPushInterface.setAlias(this, rets.get("push_id").toString(),new RegisterTagAliasCallback(this));	
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_register;
	}
	@Override
	protected void initViews() {
		backImage = (ImageView) findViewById(R.id.mImageView_register_back);
		stepOneArrow = (TextView) findViewById(R.id.mTet_regitser_one_step_arrow);
		stepTwoArrow = (TextView) findViewById(R.id.mTet_regitser_two_step_arrow);
		agreementImage = (ImageView) findViewById(R.id.mImageView_register_aggrenment);
		usernameEdit = (EditText) findViewById(R.id.mEdt_register_username);
		codeEdit = (EditText) findViewById(R.id.mEdt_register_code);
		pwdEdit = (EditText) findViewById(R.id.mEdt_register_pwd);
		stepOneText = (TextView) findViewById(R.id.mTet_regitser_one_step);
		stepTwoText = (TextView) findViewById(R.id.mTet_regitser_two_step);
		stepThreeText = (TextView) findViewById(R.id.mTet_regitser_third_step);
		getCodeText = (TextView) findViewById(R.id.mTet_register_getcode);
		agreementText = (TextView) findViewById(R.id.mTet_register_agreement);
		usernameText = (TextView) findViewById(R.id.mTet_register_uername);
		getCodeTwoText = (TextView) findViewById(R.id.mTet_register_two_getcode);
		nextText = (TextView) findViewById(R.id.mTet_resiger_next);
		completeText = (TextView) findViewById(R.id.mTet_resiger_complete);
		stepOneLayout = (LinearLayout) findViewById(R.id.mLayout_one_step);
		stepTwoLayout = (LinearLayout) findViewById(R.id.mLayout_two_step);
		stepThreeLayout = (LinearLayout) findViewById(R.id.mLayout_three_step);
		pwdAgainEdit = (EditText) findViewById(R.id.mEdt_register_pwd_again);
	}
	@Override
	protected void initCallbacks() {
		// Each request uses a pair of message codes, and both codes go to one listener, which must
		// tell them apart itself: 100/101 sendCodeListener, 110/111 checkCodeListener, 120/121
		// registerListener, 130/131 loginListener.
		registerCallback(100, this.sendCodeListener);
		registerCallback(101, this.sendCodeListener);
		registerCallback(110, this.checkCodeListener);
		registerCallback(111, this.checkCodeListener);
		registerCallback(120, this.registerListener);
		registerCallback(121, this.registerListener);
		registerCallback(130, this.loginListener);
		registerCallback(131, this.loginListener);

	}
	@Override
	public void initData() {
		// setFlags replaces the paint's whole flag set with the underline flag alone.
		agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		stepOneLayout.setVisibility(View.VISIBLE);
		stepTwoLayout.setVisibility(View.GONE);
		stepThreeLayout.setVisibility(View.GONE);
	}
	@Override
	protected void initListeners() {
		agreementImage.setOnClickListener(new RegisterAgreementToggleListener(
				this));
		backImage.setOnClickListener(new RegisterCloseListener(this));
		getCodeText.setOnClickListener(new RegisterSendCodeClickListener(this));
		nextText.setOnClickListener(new RegisterVerifySubmitClickListener(this));
		completeText.setOnClickListener(new RegisterSubmitClickListener(this));
		// getCodeText and getCodeTwoText each get their own instance of the same listener class,
		// so a send from either button takes the same path.
		getCodeTwoText
				.setOnClickListener(new RegisterSendCodeClickListener(this));

	}
	/**
	 * Only the third layout stays visible; the second arrow turns blue and the third label takes
	 * the normal step color.
	 */
	final void showStepThree() {
		stepOneLayout.setVisibility(View.GONE);
		stepTwoLayout.setVisibility(View.GONE);
		stepThreeLayout.setVisibility(View.VISIBLE);
		stepTwoArrow.setTextColor(getResources().getColor(R.color.blue));
		stepThreeText.setTextColor(getResources().getColor(
				R.color.register_step_normal));
	}
	/**
	 * Besides switching layouts, this shows the trimmed phone number for checking and builds a new
	 * 60-count timer in countDownTimer on each call.
	 */
	final void showStepTwo() {
		stepOneLayout.setVisibility(View.GONE);
		stepTwoLayout.setVisibility(View.VISIBLE);
		stepThreeLayout.setVisibility(View.GONE);
		stepOneArrow.setTextColor(getResources().getColor(R.color.blue));
		stepTwoText.setTextColor(getResources().getColor(
				R.color.register_step_normal));
		this.usernameText
				.setText("手机号码: " + usernameEdit.getText().toString().trim());
		countDownTimer = new CountdownTimer(handler, 60);
		countDownTimer.start();
	}
	/**
	 * Opens the loading dialog before the request starts and keeps it in progressDialog for
	 * whichever callback handles the reply.
	 */
	protected void login() {
		progressDialog = AppUtils.showLoadingDialog(this);
		// The number is trimmed as in showStepTwo, while the password is sent exactly as typed.
		ApiClient.login(this, usernameEdit.getText().toString().trim(),
				pwdEdit.getText().toString());
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy; the check covers the case where step two was never reached.
		if (countDownTimer != null) {
			countDownTimer.stop();
		}
	}
}

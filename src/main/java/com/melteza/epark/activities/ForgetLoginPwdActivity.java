/*
 * Runs a login-password reset across two layouts, nextStepLayout and completeLayout, with a
 * username field, a code field and two password fields. Four click listeners built with this
 * activity handle the back, get-code, next and complete controls. Replies come back as message
 * codes 140/141, 150/151 and 160/161, and each pair is routed to one callback. If timer is set,
 * onDestroy stops it.
 */
package com.melteza.epark.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.util.CountdownTimer;
import com.sytadex.lib.BaseActivity;
import com.sytadex.lib.MessageCallback;

public class ForgetLoginPwdActivity extends BaseActivity {

	private ImageView backButton;
	/**
	 * The inputs, layouts, dialog and timer are package-private, so other classes in this package
	 * can reach them.
	 */
	EditText usernameEdit;
	EditText codeEdit;
	EditText pwdEdit;
	EditText againPwdEdit;
	TextView getCodeText;
	private TextView nextOrCompleteText;
	private TextView completeText;
	LinearLayout nextStepLayout;
	LinearLayout completeLayout;
	AlertDialog loadingDialog;
	CountdownTimer timer;

	/**
	 * Built with this activity. The annotation suppresses the lint warning about a non-static
	 * Handler.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ForgetLoginPwdCountdownHandler(this);

	/**
	 * Field initializers run at construction, so all three callbacks exist before initCallbacks
	 * registers them.
	 */
	MessageCallback sendCodeCallback = new ForgetLoginPwdSmsCallback(this);

	MessageCallback verifyCallback = new ForgetLoginPwdVerifyCallback(this);

	MessageCallback resetCallback = new ForgetLoginPwdResetCallback(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_forget_loginpwd;
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.mImageView_forgetpwd_back);
		usernameEdit = (EditText) findViewById(R.id.mEdt_forgetpwd_username);
		codeEdit = (EditText) findViewById(R.id.mEdt_code);
		pwdEdit = (EditText) findViewById(R.id.mEdt_forgetpwd);
		getCodeText = (TextView) findViewById(R.id.mTet_get_code);
		nextOrCompleteText = (TextView) findViewById(R.id.mTet_next_or_complete);
		completeText = (TextView) findViewById(R.id.mTet_complete);
		nextStepLayout = (LinearLayout) findViewById(R.id.mLayout_next_step);
		completeLayout = (LinearLayout) findViewById(R.id.mLayout_complete);
		againPwdEdit = (EditText) findViewById(R.id.mEdt_forgetpwd_again);
	}

	@Override
	protected void initCallbacks() {
		registerCallback(140, sendCodeCallback);
		registerCallback(141, sendCodeCallback);

		registerCallback(150, verifyCallback);
		registerCallback(151, verifyCallback);

		registerCallback(160, resetCallback);
		registerCallback(161, resetCallback);
	}

	@Override
	public void initData() {
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new ForgetLoginPwdBackListener(this));
		getCodeText.setOnClickListener(new ForgetLoginPwdSendCodeListener(this));
		nextOrCompleteText.setOnClickListener(new ForgetLoginPwdVerifyListener(this));
		completeText.setOnClickListener(new ForgetLoginPwdSubmitListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// timer is not assigned in these lifecycle methods, so it may still be null when the
		// screen closes.
		if (timer != null) {
			timer.stop();
		}
	}

}

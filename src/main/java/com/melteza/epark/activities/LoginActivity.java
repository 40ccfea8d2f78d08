/*
 * Login screen whose username and password fields, dialog and handleLoginResult are
 * package-visible, next to the listener and callback classes that are built with this activity.
 * One LoginResultCallback instance is registered for message codes 130 and 131. handleLoginResult
 * copies the account, balance, session id, photo URL and pay-password flag from the message map
 * into preferences, then sets the push alias. A register screen launched with request code 100
 * that returns result 5000 and the extra register equal to success also closes this screen.
 */
package com.melteza.epark.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melteza.epark.R;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.BaseActivity;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity {

	private ImageView backButton;

	private TextView loginText;
	private TextView registerText;
	private TextView forgetPwdText;

	EditText usernameEdit;
	EditText pwdEdit;

	AlertDialog dialog;

	/**
	 * The same instance is registered under both codes in initCallbacks.
	 */
	MessageCallback handler = new LoginResultCallback(this);
	
	final void handleLoginResult(Message msg) {
		// msg.obj must be a Map keyed by the Constants key names, and each value is cast to
		// String, so any other value type throws ClassCastException.
		Map map = (Map) msg.obj;

		PrefsHelper.putString(this, Constants.keyAccount, (String) map.get(Constants.keyAccount));
		PrefsHelper.putString(this, Constants.keyMoneyBalance, (String) map.get(Constants.keyMoneyBalance));
		PrefsHelper.putString(this, Constants.keySessionId, (String) map.get(Constants.keySessionId));
		
		// The stored photo becomes an absolute address by prefixing the server address to the path
		// taken from the map.
		PrefsHelper.putString(this, Constants.keyPhoto, Constants.serverAddress+(String) map.get(Constants.keyPhoto));
		PrefsHelper.putString(this, Constants.keyHasPayPwd, (String) map.get(Constants.keyHasPayPwd));

		// The alias comes from the map's push_id entry and is registered with the JPush service;
		// LoginTagAliasCallback receives the outcome.
		JPushInterface.setAlias(this, ((String) map.get("push_id")).toString(),
				new LoginTagAliasCallback(this));
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initViews() {
		// Keeps the keyboard hidden on entry and resizes the window when it appears, so the form
		// stays on screen.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		backButton = (ImageView) findViewById(R.id.mImageView_login_back);
		usernameEdit = (EditText) findViewById(R.id.mEdt_login_username);
		pwdEdit = (EditText) findViewById(R.id.mEdt_login_pwd);
		forgetPwdText = (TextView) findViewById(R.id.mTet_login_forget_pwd);

		loginText = (TextView) findViewById(R.id.mTet_login);
		registerText = (TextView) findViewById(R.id.mTet_register);
	}

	@Override
	protected void initCallbacks() {
		registerCallback(130, handler);
		registerCallback(131, handler);
	}

	@Override
	public void initData() {
	}

	@Override
	protected void initListeners() {
		
		backButton.setOnClickListener(new LoginBackListener(this));
		forgetPwdText.setOnClickListener(new LoginForgetPwdListener(this));

		loginText.setOnClickListener(new LoginSubmitListener(this));
		registerText.setOnClickListener(new LoginRegisterListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		// 注册界面返回
		case 100:
			// Both request code 100 and result code 5000 must match; any other combination only
			// reaches the superclass.
			if (resultCode == 5000) {
				String strResult = data.getStringExtra("register");
				// isEmpty rejects a missing or empty extra before the equals check.
				if (!TextUtils.isEmpty(strResult)
						&& strResult.equals("success")) {
					finish();
				}

			}
			break;

		default:
			break;
		}

		// Runs for every request code so the superclass handling still takes place.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onRestart() {

		super.onRestart();
		// Closes the dialog if it is still showing when the activity comes back from the stopped
		// state.
		if (dialog != null) {
			if (dialog.isShowing())
				dialog.dismiss();
		}

	}
}

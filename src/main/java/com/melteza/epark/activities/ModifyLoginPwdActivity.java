/*
 * Screen for changing the login password. Three package-visible fields hold the old password, the
 * new one and its repeat. The complete button goes to ModifyLoginPwdSubmitListener and the back
 * button to ModifyLoginPwdBackListener. One ModifyLoginPwdCallback instance is registered for
 * message codes 170 and 171, and the dialog field is package-visible beside the inputs.
 */
package com.melteza.epark.activities;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteza.epark.R;
import com.sytadex.lib.BaseActivity;
import com.sytadex.lib.MessageCallback;

/**
 * 修改登陆密码界面
 */
public class ModifyLoginPwdActivity extends BaseActivity {
	
	private ImageView backButton;
	private TextView completeText;
	
	EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText renewPwdEdit;

	
	AlertDialog dialog;

	MessageCallback handler = new ModifyLoginPwdCallback(this);
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_modify_loginpwd;
	}

	@Override
	protected void initViews() {
		// Uses the same back-button id as the login screen, so activity_modify_loginpwd must
		// declare that id.
		backButton = (ImageView) findViewById(R.id.mImageView_login_back);
		oldPwdEdit = (EditText) findViewById(R.id.mEdt_old_loginpwd);
		newPwdEdit = (EditText) findViewById(R.id.mEdt_new_loginpwd);
		renewPwdEdit = (EditText) findViewById(R.id.mEdt_renew_loginpwd);
		completeText = (TextView) findViewById(R.id.mTet_mod_loginpwd_complete);
	}
	
	@Override
	protected void initCallbacks() {
		registerCallback(170, handler);
		registerCallback(171, handler);

	}

	@Override
	public void initData() {
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new ModifyLoginPwdBackListener(this));
		completeText.setOnClickListener(new ModifyLoginPwdSubmitListener(this));
		
	}
	
}

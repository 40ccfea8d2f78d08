/*
 * Screen for changing the payment password. Three package-visible fields hold the old password,
 * the new one and its repeat. The complete button goes to ModifyPayPwdSubmitListener and the back
 * button to ModifyPayPwdBackListener. One ModifyPayPwdCallback instance, created when the field is
 * initialized, is registered for message codes 190 and 191.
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
 * 修改支付密码界面
 */
public class ModifyPayPwdActivity extends BaseActivity {
	
	private ImageView backButton;
	private TextView completeText;
	
	EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText renewPwdEdit;
	
	AlertDialog dialog;

	MessageCallback handler = new ModifyPayPwdCallback(this);
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_modify_paypwd;
	}

	@Override
	protected void initViews() {
		// These ids must all be present in activity_modify_paypwd, or the later setOnClickListener
		// calls fail on null.
		backButton = (ImageView) findViewById(R.id.mImageView_modify_paypwd_back);
		oldPwdEdit = (EditText) findViewById(R.id.mEdt_old_pwd);
		newPwdEdit = (EditText) findViewById(R.id.mEdt_new_pwd);
		renewPwdEdit = (EditText) findViewById(R.id.mEdt_renew_pwd);
		completeText = (TextView) findViewById(R.id.mTet_mod_pwd_complete);
	}
	
	@Override
	protected void initCallbacks() {
		registerCallback(190,handler);
		registerCallback(191,handler);
	}

	@Override
	public void initData() {
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new ModifyPayPwdBackListener(this));
		completeText.setOnClickListener(new ModifyPayPwdSubmitListener(this));
		
	}
	
}

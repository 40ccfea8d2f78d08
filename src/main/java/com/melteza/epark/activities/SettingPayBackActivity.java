/*
 * Screen for entering a payment password twice and submitting it. The submit click listener and
 * the reply callback, which is registered for codes 180 and 181, are built with this activity and
 * read its fields. markPayPwdSet records locally that a payment password now exists. isRecharge
 * holds the "isrecharge" intent extra and is null when that extra is absent.
 */
package com.melteza.epark.activities;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.melteza.epark.R;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.BaseActivity;
import com.sytadex.lib.MessageCallback;

/**
 * 支付密码修改或设置界面
 */
public class SettingPayBackActivity extends BaseActivity {
	private ImageView backImage;
	EditText payPwdEdit;
	EditText rePayPwdEdit;
	private Button nextButton;
	AlertDialog progressDialog;
	String isRecharge;
	MessageCallback submitListener = new SettingPayBackResultHandler(this);
	
	/**
	 * Writes the string "true" under the same key that saveLoginInfo fills from the login reply,
	 * so the stored value is a string, not a boolean.
	 */
	final void markPayPwdSet() {
		PrefsHelper.putString(this, Constants.keyHasPayPwd, "true");
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_pay_pwd;
	}
	@Override
	protected void initViews() {
		backImage = (ImageView) findViewById(R.id.mImageView_setting_paypwd_back);
		payPwdEdit = (EditText) findViewById(R.id.paypwd);
		rePayPwdEdit = (EditText) findViewById(R.id.re_paypwd);
		nextButton = (Button) findViewById(R.id.next_btn);
	}
	@Override
	protected void initCallbacks() {
		registerCallback(180, submitListener);
		registerCallback(181, submitListener);
	}
	@Override
	public void initData() {
		isRecharge = getIntent().getStringExtra("isrecharge");
	}
	@Override
	protected void initListeners() {
		backImage.setOnClickListener(new SettingPayBackBackClickListener(this));
		nextButton.setOnClickListener(new SettingPayBackSubmitClickListener(this));
	}
}

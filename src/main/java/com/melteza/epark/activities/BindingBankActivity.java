/*
 * Shows the bank-binding form. initViews looks up a back image and five EditText fields, and
 * initListeners wires only the back image, to a BindingBankClickListener built with this activity.
 * Nothing here reads the fields, loads data or registers message callbacks.
 */
package com.melteza.epark.activities;

import android.widget.EditText;
import android.widget.ImageView;

import com.melteza.epark.R;
import com.sytadex.lib.BaseActivity;

public class BindingBankActivity extends BaseActivity {

	private ImageView backButton;
	private EditText numEdit;
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText codeEdit2;
	private EditText codeEdit3;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bind_bank;
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.mImageView_bingding_back);
		numEdit = (EditText) findViewById(R.id.mEdt_bingding_num);
		phoneEdit = (EditText) findViewById(R.id.mEdt_bingding_phone);
		codeEdit = (EditText) findViewById(R.id.mEdt_bingding_code);
		codeEdit2 = (EditText) findViewById(R.id.mEdt_bingding_code);
		codeEdit3 = (EditText) findViewById(R.id.mEdt_bingding_code);

	}

	@Override
	protected void initCallbacks() {

	}

	@Override
	public void initData() {

	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new BindingBankClickListener(this));
	}

}

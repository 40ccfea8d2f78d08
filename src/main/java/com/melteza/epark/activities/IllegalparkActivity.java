/*
 * Illegal-parking query screen that binds its layout and a back button; the button is found in
 * initViews and handed to IllegalparkBackListener in initListeners, so that order is required.
 */
package com.melteza.epark.activities;

import android.widget.ImageView;

import com.melteza.epark.R;
import com.sytadex.lib.BaseActivity;

/**
 * 违章停车查询界面
 */
public class IllegalparkActivity extends BaseActivity {
	
	private ImageView backButton;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_illegal_park;
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.mImageView_parking_back);
	}

	@Override
	protected void initCallbacks() {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new IllegalparkBackListener(this));
	}
	
	
}

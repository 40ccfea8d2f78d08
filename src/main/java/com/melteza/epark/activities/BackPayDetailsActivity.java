/*
 * Shows the back-pay detail layout. initViews looks up a back image and six text views, and only
 * the back image gets a listener, a BackPayDetailsClickListener built with this activity. No
 * request is sent and no message callbacks are registered, so the text views keep whatever the
 * layout puts in them.
 */
package com.melteza.epark.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.melteza.epark.R;
import com.sytadex.lib.BaseActivity;

public class BackPayDetailsActivity extends BaseActivity {

	private ImageView backButton;
	private TextView backpayNumText;
	private TextView parkingNumText;
	private TextView roadText;
	private TextView regionText;
	private TextView moneyText;
	private TextView dateText;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_back_pay_details;
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.mImageView_backpay_detail_back);
		backpayNumText = (TextView) findViewById(R.id.mTet_backpay_num);
		parkingNumText = (TextView) findViewById(R.id.mTet_parking_num);
		roadText = (TextView) findViewById(R.id.mTet_backpay_road);
		regionText = (TextView) findViewById(R.id.mTet_backpay_region);
		moneyText = (TextView) findViewById(R.id.mTet_backpay_money);
		dateText = (TextView) findViewById(R.id.mTet_backpay_date);
	}

	@Override
	protected void initCallbacks() {

	}

	@Override
	public void initData() {

	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new BackPayDetailsClickListener(this));
	}
}

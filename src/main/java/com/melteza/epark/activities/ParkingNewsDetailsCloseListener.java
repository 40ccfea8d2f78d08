/*
 * Click handler that closes the news details screen by calling finish on the activity passed to
 * its constructor.
 */
package com.melteza.epark.activities;

import android.view.View;

class ParkingNewsDetailsCloseListener implements View.OnClickListener {
	
	final ParkingNewsDetailsActivity activity;
	
	ParkingNewsDetailsCloseListener(ParkingNewsDetailsActivity activity) {
		this.activity = activity;
	}

	// 关闭当前页面
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Click handler that closes the parking search details screen by finishing the activity passed to
 * its constructor.
 */
package com.melteza.epark.activities;

import android.view.View;

class ParkingSearchDetailsCloseListener implements View.OnClickListener {
	
	final ParkingSearchDetailsActivity activity;
	
	ParkingSearchDetailsCloseListener(ParkingSearchDetailsActivity activity) {
		this.activity = activity;
	}

	// 关闭当前页面
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

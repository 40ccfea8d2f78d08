/*
 * Click handler that opens the parking settings screen from park details, passing true and no
 * extra data to openActivity.
 */
package com.melteza.epark.activities;

import android.view.View;

// 打开设置页面
class ParkingSearchDetailsSettingListener implements View.OnClickListener {
	
	final ParkingSearchDetailsActivity activity;
	
	ParkingSearchDetailsSettingListener(ParkingSearchDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(ParkingSettingActivity.class, true,
				null, null);
	}
}

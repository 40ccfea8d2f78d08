package com.melteza.epark.activities;

import android.view.View;

class ParkingSettingHourNextClickListener implements View.OnClickListener {

	ParkingSettingHourNextClickListener(ParkingSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The index advances but stops at the last label; with 14 labels the highest is 13.
		activity.hourWheel
				.setCurrentItem((activity.hourIndex < activity.hourLabels.length - 1 ? ++activity.hourIndex
						: activity.hourLabels.length - 1));
	}

	private final ParkingSettingActivity activity;
}

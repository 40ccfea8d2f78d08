package com.melteza.epark.activities;

import android.view.View;

class ParkingSettingMinuteNextClickListener implements View.OnClickListener {

	ParkingSettingMinuteNextClickListener(ParkingSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The index advances but is clamped at the last label; with 2 labels the highest is 1.
		activity.minuteWheel
				.setCurrentItem((activity.minuteIndex < activity.minuteLabels.length - 1 ? ++activity.minuteIndex
						: activity.minuteLabels.length - 1));
	}

	private final ParkingSettingActivity activity;
}

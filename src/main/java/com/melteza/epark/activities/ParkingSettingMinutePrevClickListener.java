/*
 * Moves the minute wheel back one item on click, decrementing minuteIndex first. At index 0 the
 * wheel is set to 0 again.
 */
package com.melteza.epark.activities;

import android.view.View;

class ParkingSettingMinutePrevClickListener implements View.OnClickListener {

	ParkingSettingMinutePrevClickListener(ParkingSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.minuteWheel
				.setCurrentItem((activity.minuteIndex > 0 ? --activity.minuteIndex
						: 0));
	}

	private final ParkingSettingActivity activity;
}

/*
 * Copies each new hour-wheel index into the activity's hourIndex, then recomputes and shows the
 * fee, so the displayed fee follows the selected hours.
 */
package com.melteza.epark.activities;

import com.melteza.epark.view.wheel.WheelChangeListener;
import com.melteza.epark.view.wheel.WheelView;

class ParkingSettingHourChangeListener implements
		WheelChangeListener {

	ParkingSettingHourChangeListener(ParkingSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		activity.hourIndex = newValue;
		//record the current value
		activity.showFee(activity.calculateFee());
	}

	private final ParkingSettingActivity activity;
}

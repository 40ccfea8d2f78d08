/*
 * Copies each new minute-wheel index into the activity's minuteIndex, then recomputes and shows
 * the fee, so the displayed fee follows the selected minutes.
 */
package com.melteza.epark.activities;

import com.melteza.epark.view.wheel.WheelChangeListener;
import com.melteza.epark.view.wheel.WheelView;

class ParkingSettingMinuteChangeListener implements
		WheelChangeListener {

	ParkingSettingMinuteChangeListener(ParkingSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		activity.minuteIndex = newValue;
		//record the current value
		activity.showFee(activity.calculateFee());
	}

	private final ParkingSettingActivity activity;
}

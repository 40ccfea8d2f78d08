/*
 * Click handler that blanks the "type" entry of the alarm screen's payInfo map and then opens the
 * parking setting screen with that map attached as "data".
 */
package com.melteza.epark.activities;

import android.view.View;

import java.io.Serializable;

class AlarmParkingSettingClickListener implements View.OnClickListener {
	private final AlarmActivity activity;

	AlarmParkingSettingClickListener(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The map is changed in place, so AlarmActivity's own payInfo keeps the empty type
		// afterwards.
		activity.payInfo.put("type","");
		activity.openActivity(ParkingSettingActivity.class, true,"data", (Serializable) activity.payInfo);
	}
}

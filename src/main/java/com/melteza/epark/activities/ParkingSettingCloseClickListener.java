/*
 * Closes the parking-setting screen by finishing the activity given to the constructor.
 */
package com.melteza.epark.activities;

import android.view.View;

class ParkingSettingCloseClickListener implements View.OnClickListener {

	ParkingSettingCloseClickListener(ParkingSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

	private final ParkingSettingActivity activity;
}

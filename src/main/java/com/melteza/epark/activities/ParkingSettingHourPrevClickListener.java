/*
 * Moves the hour wheel back one item on click, decrementing hourIndex first. At index 0 it stays
 * at 0.
 */
package com.melteza.epark.activities;

import android.view.View;

class ParkingSettingHourPrevClickListener implements View.OnClickListener {

	ParkingSettingHourPrevClickListener(ParkingSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hourWheel
				.setCurrentItem((activity.hourIndex > 0 ? --activity.hourIndex : 0));
	}

	private final ParkingSettingActivity activity;
}

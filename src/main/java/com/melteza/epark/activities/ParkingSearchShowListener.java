/*
 * Click handler that enters search mode on the parking search screen by hiding the first title bar
 * and showing the second.
 */
package com.melteza.epark.activities;

import android.view.View;

class ParkingSearchShowListener implements View.OnClickListener {

	final ParkingSearchActivity activity;
	
	ParkingSearchShowListener(ParkingSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.titleLayout1.setVisibility(View.GONE);
		activity.titleLayout2.setVisibility(View.VISIBLE);
	}
}

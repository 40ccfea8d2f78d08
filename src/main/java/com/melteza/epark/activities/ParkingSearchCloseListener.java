/*
 * Click handler that closes the parking search screen by finishing the activity it holds.
 */
package com.melteza.epark.activities;

import android.view.View;

class ParkingSearchCloseListener implements View.OnClickListener {
	
	final ParkingSearchActivity activity;
	
	ParkingSearchCloseListener(ParkingSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

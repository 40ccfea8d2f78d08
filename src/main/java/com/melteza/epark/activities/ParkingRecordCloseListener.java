/*
 * Click handler that closes the parking record details screen by calling finish on the activity it
 * holds.
 */
package com.melteza.epark.activities;

import android.view.View;

class ParkingRecordCloseListener implements View.OnClickListener {
	
	final ParkingRecordDetailsActivity activity;
	
	ParkingRecordCloseListener(ParkingRecordDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

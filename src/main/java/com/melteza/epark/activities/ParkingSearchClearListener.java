/*
 * Click handler that leaves search mode on the parking search screen, showing the first title bar,
 * hiding the second and clearing the keyword field.
 */
package com.melteza.epark.activities;

import android.view.View;

class ParkingSearchClearListener implements View.OnClickListener {
	
	final ParkingSearchActivity activity;
	
	ParkingSearchClearListener(ParkingSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.titleLayout1.setVisibility(View.VISIBLE);
		activity.titleLayout2.setVisibility(View.GONE);
		activity.keywordInput.getText().clear();
	}
}

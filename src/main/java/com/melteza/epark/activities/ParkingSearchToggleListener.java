/*
 * Toggles the region popup: when the region layout is selected it hides the popup, otherwise it
 * calls showRegionPopup with the clicked view.
 */
package com.melteza.epark.activities;

import android.view.View;

class ParkingSearchToggleListener implements View.OnClickListener {

	final ParkingSearchActivity activity;
	
	ParkingSearchToggleListener(ParkingSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.regionLayout.isSelected()) {
			activity.hidePopup();
		} else {
			activity.showRegionPopup(v);
		}
	}	
}

/*
 * Click handler that puts the route details screen back into list mode: it clears showingMap,
 * hides the details text and the map, and shows the route list.
 */
package com.melteza.epark.activities;

import android.view.View;

/**
 * 重新设置
 */
class RotateDetailsResetClickListener implements View.OnClickListener {
	private final RotateDetailsActivity activity;

	RotateDetailsResetClickListener(RotateDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With the flag cleared, the toggle listener's next click shows the map again instead of
		// finishing the activity.
		activity.showingMap = false;
		activity.detailsText.setVisibility(View.INVISIBLE);
		activity.mapView.setVisibility(View.INVISIBLE);
		activity.routeList.setVisibility(View.VISIBLE);
	}
}

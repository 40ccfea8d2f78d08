/*
 * Two-step click handler. In list mode it shows the details text and the map, hides the route list
 * and sets showingMap. When the map is already showing, it finishes the activity.
 */
package com.melteza.epark.activities;

import android.view.View;

/**
 * 切换界面
 */
class RotateDetailsToggleClickListener implements View.OnClickListener {
	private final RotateDetailsActivity activity;

	RotateDetailsToggleClickListener(RotateDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.showingMap) {
			activity.detailsText.setVisibility(View.VISIBLE);
			activity.mapView.setVisibility(View.VISIBLE);
			activity.routeList.setVisibility(View.INVISIBLE);
			activity.showingMap = !activity.showingMap;
		} else {
			activity.finish();
		}
	}
}

/*
 * Map click listener for the route details screen. It ignores plain map taps and returns false for
 * POI taps, which marks them as not handled.
 */
package com.melteza.epark.activities;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class RotateDetailsMapClickListener implements BaiduMap.OnMapClickListener {
	private final RotateDetailsActivity activity;

	RotateDetailsMapClickListener(RotateDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(LatLng latLng) {

	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		return false;
	}
}

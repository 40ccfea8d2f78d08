/*
 * Location callback that turns a location fix into a driving route search. The route runs from the
 * device's position to the parking spot's "lat" and "lng", and location updates stop once the
 * search is started.
 */
package com.melteza.epark.activities;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.melteza.epark.EParkApp;

/**
 * 获取当前位置
 */
public class RouteLocationListener implements BDLocationListener {
	private final RotateDetailsActivity activity;

	public RouteLocationListener(RotateDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Fixes that are null or that arrive while mapView is null are skipped, and location
		// updates keep running.
		if (location == null || activity.mapView == null) {
			return;
		}

		// The fix is also stored app-wide on EParkApp before the search starts.
		EParkApp.instance.setLocation(location);
		// 位置信息
		PlanNode stNode = PlanNode.withLocation(new LatLng(location.getLatitude(), location.getLongitude()));
		// parkInfo must hold "lat" and "lng" entries whose string forms parse as doubles;
		// otherwise parseDouble throws before any search starts.
		PlanNode enNode = PlanNode.withLocation(new LatLng(Double.parseDouble(activity.parkInfo.get("lat").toString()),
				Double.parseDouble(activity.parkInfo.get("lng").toString())));
		// 发起驾车路线规划检索
		activity.routeSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
		// Stopping right after the request means one accepted fix produces one route search.
		activity.stopLocation();
	}
}

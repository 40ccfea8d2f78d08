/*
 * Handles driving route results for RotateDetailsActivity; walking and transit results are
 * ignored. A null or failed result shows a toast. A successful result stores the first route line,
 * has the activity load its steps, draws it as an overlay that also receives marker clicks, and
 * centres the map at zoom 15 on the first step's entrance.
 */
package com.melteza.epark.activities;

import android.widget.Toast;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

/**
 * 规划路线结果监听
 */
class RotateDetailsRouteResultListener implements OnGetRoutePlanResultListener {
	private final RotateDetailsActivity activity;

	RotateDetailsRouteResultListener(RotateDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {

	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Only the first returned route line is used; it is stored on the activity before
			// loadRouteSteps runs, and the same line feeds the overlay below.
			activity.routeLine = result.getRouteLines().get(0);
			activity.loadRouteSteps();

			DrivingRouteOverlay overlay = new RotateDetailsRouteOverlay(activity, activity.baiduMap);
			// Registering the overlay as the marker-click listener sends taps on its markers to
			// RotateDetailsRouteOverlay.
			activity.baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			// zoomToSpan fits the whole route, but the two status updates below then replace that
			// view.
			overlay.zoomToSpan();

			LatLng point = ((DrivingRouteLine.DrivingStep) activity.routeLine.getAllStep().get(0)).getEntrace().getLocation();
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(point);
			// Zoom is set first and the centre second, so the final view is zoom 15 around the
			// entrance of the route's first step.
			activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15f).build()));
			activity.baiduMap.setMapStatus(update);
		}
	}
}

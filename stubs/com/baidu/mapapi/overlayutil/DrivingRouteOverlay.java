// Stand-in for DrivingRouteOverlay of the Baidu map SDK's demo helpers (com.baidu.mapapi.overlayutil ships as
// source with the SDK's demos, not in its jar; not rebuilt here): draws a driving route on a BaiduMap as a
// polyline through its steps with a start marker (green) and an end marker (red), and fits the map to it.
package com.baidu.mapapi.overlayutil;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

	private final BaiduMap baiduMap;
	private DrivingRouteLine route;
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public void setData(DrivingRouteLine route) {
		this.route = route;
	}

	private List<LatLng> points() {
		List<LatLng> points = new ArrayList<LatLng>();
		if (route != null) {
			for (DrivingRouteLine.DrivingStep step : route.getAllStep()) {
				if (points.isEmpty()) {
					points.add(step.getEntrace().getLocation());
				}
				points.add(step.getExit().getLocation());
			}
		}
		return points;
	}

	private static BitmapDescriptor dot(int color) {
		Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return BitmapDescriptorFactory.fromBitmap(bitmap);
	}

	public void addToMap() {
		List<LatLng> points = points();
		if (points.size() < 2) {
			return;
		}
		// Each call adds a further set of overlays, unlike the SDK demo's OverlayManager, whose
		// addToMap first removes the overlays it added before.
		overlays.add(baiduMap.addOverlay(new PolylineOptions().points(points).color(Color.rgb(58, 123, 213)).width(8)));
		overlays.add(baiduMap.addOverlay(new MarkerOptions().position(points.get(0)).icon(dot(Color.GREEN)).zIndex(10)));
		overlays.add(baiduMap.addOverlay(
				new MarkerOptions().position(points.get(points.size() - 1)).icon(dot(Color.RED)).zIndex(10)));
	}

	public void zoomToSpan() {
		List<LatLng> points = points();
		if (points.isEmpty()) {
			return;
		}
		LatLngBounds.Builder bounds = new LatLngBounds.Builder();
		for (LatLng point : points) {
			bounds.include(point);
		}
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds.build()));
	}

	/** A tap on the route's own markers is taken; other markers are left to others. */
	@Override
	public boolean onMarkerClick(Marker marker) {
		return overlays.contains(marker);
	}
}

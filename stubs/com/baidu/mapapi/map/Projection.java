// Stand-in for the Baidu map SDK's projection (the SDK is a renderer and is not rebuilt here): a plain
// Mercator-like projection around the map's centre, 256 pixels for the whole world at zoom 0, the centre at the
// middle of the view. The stand-in map places its markers and info window with the same projection.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	private double pixelsPerDegree() {
		return 256 * Math.pow(2, map.zoom) / 360.0;
	}

	private double latitudeStretch() {
		return 1 / Math.cos(Math.toRadians(map.target.latitude));
	}

	public Point toScreenLocation(LatLng point) {
		double k = pixelsPerDegree();
		double x = map.view.getWidth() / 2.0 + (point.longitude - map.target.longitude) * k;
		double y = map.view.getHeight() / 2.0 - (point.latitude - map.target.latitude) * k * latitudeStretch();
		return new Point((int) Math.round(x), (int) Math.round(y));
	}

	public LatLng fromScreenLocation(Point point) {
		double k = pixelsPerDegree();
		double lng = map.target.longitude + (point.x - map.view.getWidth() / 2.0) / k;
		double lat = map.target.latitude - (point.y - map.view.getHeight() / 2.0) / (k * latitudeStretch());
		return new LatLng(lat, lng);
	}
}

/*
 * Subclasses Baidu's DrivingRouteOverlay over the given BaiduMap and adds no behaviour, so all
 * route drawing is the library's.
 */
package com.melteza.epark.activities;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;

/**
 * The driving route to the park, drawn on the route screen's map.
 */
class RotateDetailsRouteOverlay extends DrivingRouteOverlay {

	RotateDetailsRouteOverlay(RotateDetailsActivity activity, BaiduMap baiduMap) {
		super(baiduMap);
	}
}

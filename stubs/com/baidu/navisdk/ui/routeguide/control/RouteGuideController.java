// Stand-in for the Baidu navigation SDK's guidance controller (the SDK is a renderer and a device and is
// not rebuilt here): the car stands at the route's start (no position device drives it along), and a
// via point goes into the route planner's route.
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlanNode;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.List;

public class RouteGuideController {

	private static RouteGuideController instance;

	public static synchronized RouteGuideController getInstance() {
		if (instance == null) {
			instance = new RouteGuideController();
		}
		return instance;
	}

	/** Not valid while no route is planned. */
	public GeoPoint getCurrentPosition() {
		List<BNRoutePlanNode> nodes = BNRoutePlaner.getInstance().getNodes();
		if (nodes.isEmpty()) {
			return new GeoPoint();
		}
		return GeoPoint.fromDegrees(nodes.get(0).getLongitude(), nodes.get(0).getLatitude());
	}

	public boolean addViaPoint(SearchPoi poi) {
		if (poi == null || poi.mViewPoint == null || !poi.mViewPoint.isValid()) {
			return false;
		}
		return BNRoutePlaner.getInstance().addViaPoint(new BNRoutePlanNode(
				poi.mViewPoint.getLongitudeE6() / 100000.0, poi.mViewPoint.getLatitudeE6() / 100000.0, poi.mName));
	}
}

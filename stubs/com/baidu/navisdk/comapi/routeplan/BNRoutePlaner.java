// Stand-in for the Baidu navigation SDK's route planner (Baidu's route servers can't be had here): it
// keeps the current route (start, via points, end) and plans it as straight legs between the points,
// measured on the earth's surface and timed at a town driving speed. zoomToRouteBound fits the map to it.
package com.baidu.navisdk.comapi.routeplan;

import android.os.Bundle;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;

import java.util.ArrayList;
import java.util.List;

public class BNRoutePlaner {

	public static final String KEY_END_NAME = "end_name", KEY_DISTANCE = "route_distance", KEY_TIME = "route_time";

	/** Metres per second a car is taken to make in town (30 km/h). */
	static final double TOWN_SPEED = 30 / 3.6;
	/** Start and end closer than this give no route. */
	static final double MIN_DISTANCE = 10;
	private static final double EARTH_RADIUS = 6371000;

	private static BNRoutePlaner instance;

	private final List<BNRoutePlanNode> nodes = new ArrayList<BNRoutePlanNode>();
	private RoutePlanObserver observer;

	public static synchronized BNRoutePlaner getInstance() {
		if (instance == null) {
			instance = new BNRoutePlaner();
		}
		return instance;
	}

	/** Plans a new route; null when a point is not a place or the two are too close. */
	public Bundle calcRoute(BNRoutePlanNode start, BNRoutePlanNode end, int mode) {
		// mode is ignored in this stub, so the route is always the straight legs between the
		// points.
		if (!start.isValid() || !end.isValid() || distance(start, end) < MIN_DISTANCE) {
			return null;
		}
		nodes.clear();
		nodes.add(start);
		nodes.add(end);
		return describe();
	}

	/** Inserts a via point before the end; describe() then measures the route through it. */
	public boolean addViaPoint(BNRoutePlanNode via) {
		if (nodes.size() < 2 || via == null || !via.isValid()) {
			return false;
		}
		nodes.add(nodes.size() - 1, via);
		return true;
	}

	public List<BNRoutePlanNode> getNodes() {
		return new ArrayList<BNRoutePlanNode>(nodes);
	}

	/** The route as the navigator screen is opened with it. */
	private Bundle describe() {
		BNRoutePlanNode end = nodes.get(nodes.size() - 1);
		double length = 0;
		for (int i = 1; i < nodes.size(); i++) {
			length += distance(nodes.get(i - 1), nodes.get(i));
		}
		Bundle b = new Bundle();
		b.putString(KEY_END_NAME, end.getName());
		b.putInt(KEY_DISTANCE, (int) Math.round(length));
		b.putInt(KEY_TIME, (int) Math.round(length / TOWN_SPEED));
		return b;
	}

	public void setObserver(RoutePlanObserver observer) {
		this.observer = observer;
	}

	/** Centres the map on the route and picks the largest zoom level at which all of it fits the screen. */
	public void zoomToRouteBound() {
		if (nodes.isEmpty()) {
			return;
		}
		double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (BNRoutePlanNode n : nodes) {
			Bundle mc = JNITools.LL2MC(n.getLongitude(), n.getLatitude());
			minX = Math.min(minX, mc.getInt("MCx"));
			maxX = Math.max(maxX, mc.getInt("MCx"));
			minY = Math.min(minY, mc.getInt("MCy"));
			maxY = Math.max(maxY, mc.getInt("MCy"));
		}
		int screen = Math.max(1, Math.min(ScreenUtil.getWidth(JarUtils.getContext()),
				ScreenUtil.getHeight(JarUtils.getContext())));
		double span = Math.max(1, Math.max(maxX - minX, maxY - minY));
		MapStatus status = BNMapController.getInstance().getMapStatus();
		status._CenterPtX = (int) ((minX + maxX) / 2);
		status._CenterPtY = (int) ((minY + maxY) / 2);
		status._Level = (float) Math.floor(18 - Math.log(span / screen) / Math.log(2));
		status._Rotation = 0;
		status._Overlooking = 0;
		BNMapController.getInstance().setMapStatus(status, 0);
	}

	static double distance(BNRoutePlanNode a, BNRoutePlanNode b) {
		double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
		double dLat = lat2 - lat1, dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
	}
}

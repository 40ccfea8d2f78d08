// Stand-in for the Baidu search SDK's route planner (Baidu's route servers are not rebuilt here): a driving
// search is answered, on the main thread, with one route of one straight step from the start to the end, whose
// instructions give the compass direction and the great-circle length ("从起点向东北行驶1.2公里,到达终点").
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {

	private static final String[] DIRECTIONS = { "北", "东北", "东", "东南", "南", "西南", "西", "西北" };

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		if (option == null || option.from == null || option.to == null) {
			return false;
		}
		final DrivingRouteResult result = plan(option.from.getLocation(), option.to.getLocation());
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Unlike the SDK, whose driving search asks Baidu's route servers for routes along roads, this
	 * stub builds one straight step locally, with its bearing from a flat east/north offset scaled
	 * by cos(latitude).
	 */
	static DrivingRouteResult plan(LatLng from, LatLng to) {
		DrivingRouteResult result = new DrivingRouteResult();
		if (from == null || to == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			return result;
		}
		DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
		step.entrance = RouteNode.location(from);
		step.exit = RouteNode.location(to);
		step.distance = (int) Math.round(DistanceUtil.getDistance(from, to));
		double east = (to.longitude - from.longitude) * Math.cos(Math.toRadians(from.latitude));
		double north = to.latitude - from.latitude;
		double bearing = (Math.toDegrees(Math.atan2(east, north)) + 360) % 360;
		String length = step.distance < 1000 ? step.distance + "米" : Math.round(step.distance / 100.0) / 10.0 + "公里";
		step.instructions = "从起点向" + DIRECTIONS[(int) Math.round(bearing / 45) % 8] + "行驶" + length + ",到达终点";
		List<DrivingRouteLine.DrivingStep> steps = new ArrayList<DrivingRouteLine.DrivingStep>();
		steps.add(step);
		DrivingRouteLine line = new DrivingRouteLine();
		line.setSteps(steps);
		result.lines.add(line);
		result.error = SearchResult.ERRORNO.NO_ERROR;
		return result;
	}
}

// Stand-in for the Baidu search SDK's driving route (Baidu's search servers are not rebuilt here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

	public static class DrivingStep {
		RouteNode entrance;
		RouteNode exit;
		String instructions;
		int distance;

		/** Comma-separated instruction text. */
		public String getInstructions() {
			return instructions;
		}

		/** The SDK's spelling. */
		public RouteNode getEntrace() {
			return entrance;
		}

		public RouteNode getExit() {
			return exit;
		}

		/** metres */
		public int getDistance() {
			return distance;
		}
	}
}

// Stand-in for the Baidu navigation SDK's route end point (the SDK is not rebuilt here): a place given
// by longitude, latitude and a name. The stand-in reads both numbers as Baidu (BD09) degrees, which is
// what the app hands it, whatever type it names.
package com.baidu.navisdk;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlanNode;

public class BNaviPoint extends BNRoutePlanNode {

	public enum CoordinateType {
		BD09_MC
	}

	public BNaviPoint(double longitude, double latitude, String name, CoordinateType type) {
		super(longitude, latitude, name);
	}
}

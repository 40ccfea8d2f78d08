// Stand-in for the Baidu navigation SDK's route end point (the SDK is not rebuilt here): a place given
// by longitude, latitude and a name, in the coordinate type it names: Baidu (BD09) degrees, or map metres
// (BD09_MC), which it turns into degrees by the stand-in's projection (JNITools).
package com.baidu.navisdk;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlanNode;
import com.baidu.nplatform.comjni.tools.JNITools;

public class BNaviPoint extends BNRoutePlanNode {

	public enum CoordinateType {
		BD09_MC, BD09LL
	}

	public BNaviPoint(double longitude, double latitude, String name, CoordinateType type) {
		super(type == CoordinateType.BD09_MC ? JNITools.MC2LL((int) longitude, 0).getDouble("LLx") : longitude,
				type == CoordinateType.BD09_MC ? JNITools.MC2LL(0, (int) latitude).getDouble("LLy") : latitude, name);
	}
}

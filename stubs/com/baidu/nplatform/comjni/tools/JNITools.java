// Stand-in for the Baidu navigation SDK's native coordinate tools (native code is not rebuilt here):
// degrees to map metres and back, by the spherical Mercator projection.
package com.baidu.nplatform.comjni.tools;

import android.os.Bundle;

public class JNITools {

	private static final double R = 6378137;

	/** Keys "MCx", "MCy": the point in Mercator metres. */
	public static Bundle LL2MC(double longitude, double latitude) {
		Bundle b = new Bundle();
		b.putInt("MCx", (int) Math.round(R * Math.toRadians(longitude)));
		b.putInt("MCy", (int) Math.round(R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2))));
		return b;
	}

	/** Keys "LLx" (longitude), "LLy" (latitude) in degrees. */
	public static Bundle MC2LL(int x, int y) {
		Bundle b = new Bundle();
		b.putDouble("LLx", Math.toDegrees(x / R));
		b.putDouble("LLy", Math.toDegrees(2 * Math.atan(Math.exp(y / R)) - Math.PI / 2));
		return b;
	}
}

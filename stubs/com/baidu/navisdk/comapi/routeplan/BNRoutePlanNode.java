// Stand-in for the Baidu navigation SDK's route plan node (the SDK is not rebuilt here): a point of a
// route in Baidu (BD09) degrees, with its name.
package com.baidu.navisdk.comapi.routeplan;

public class BNRoutePlanNode {

	private final double longitude;
	private final double latitude;
	private final String name;

	public BNRoutePlanNode(double longitude, double latitude, String name) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.name = name;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getName() {
		return name;
	}

	boolean isValid() {
		return Math.abs(longitude) <= 180 && Math.abs(latitude) <= 90 && (longitude != 0 || latitude != 0);
	}
}

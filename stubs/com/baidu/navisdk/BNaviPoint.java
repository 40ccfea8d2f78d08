// Stand-in for the Baidu navigation SDK's route end point (the SDK is not rebuilt here): a place given
// by longitude, latitude and a name. The stand-in reads both numbers as Baidu (BD09) degrees, which is
// what the app hands it, whatever type it names.
package com.baidu.navisdk;

public class BNaviPoint {

	public enum CoordinateType {
		BD09_MC
	}

	private final double longitude;
	private final double latitude;
	private final String name;

	public BNaviPoint(double longitude, double latitude, String name, CoordinateType type) {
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
}

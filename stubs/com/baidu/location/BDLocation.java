// Stand-in for the Baidu location SDK's position (location is a device and is not rebuilt here).
package com.baidu.location;

public class BDLocation {

	private double latitude;
	private double longitude;
	// accuracy of the fix in metres
	private float radius = 20f;

	public BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Always 20 here, whereas the SDK reports each fix's own accuracy.
	 */
	public float getRadius() {
		return radius;
	}
}

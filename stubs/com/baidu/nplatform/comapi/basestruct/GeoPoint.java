// Stand-in for the Baidu navigation SDK's geographic point (the SDK is not rebuilt here): longitude and
// latitude held as whole numbers of degrees times 100000, as the kept route-guide views read them.
package com.baidu.nplatform.comapi.basestruct;

public class GeoPoint {

	private int longitudeE6;
	private int latitudeE6;
	private boolean set;

	public GeoPoint() {
	}

	public GeoPoint(int longitudeE6, int latitudeE6) {
		this.longitudeE6 = longitudeE6;
		this.latitudeE6 = latitudeE6;
		this.set = true;
	}

	public static GeoPoint fromDegrees(double longitude, double latitude) {
		return new GeoPoint((int) Math.round(longitude * 100000), (int) Math.round(latitude * 100000));
	}

	public boolean isValid() {
		return set && Math.abs(longitudeE6) <= 18000000 && Math.abs(latitudeE6) <= 9000000;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	@Override
	public String toString() {
		return "(" + longitudeE6 / 100000.0 + ", " + latitudeE6 / 100000.0 + ")";
	}
}

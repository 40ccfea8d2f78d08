// Stand-in for the Baidu location SDK's client options (location is a device and is not rebuilt here).
package com.baidu.location;

public class LocationClientOption {

	/**
	 * openGps and coorType are only stored; LocationClient reads neither.
	 */
	private boolean openGps;
	private String coorType = "gcj02";
	private int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/** Below 1000 ms: one fix per start or requestLocation; from 1000 ms: a fix every span. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	int getScanSpan() {
		return scanSpan;
	}
}

/*
 * Navigation SDK listener for BNavigatorActivity. It ignores the location, sensor, GPS, NMEA, yaw
 * and view-mode callbacks. The start-navigation callback closes the SDK's waiting dialog, and
 * page-jump callbacks can finish the activity.
 */
package com.melteza.epark.activities;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;

class BNavigatorActivityListener implements IBNavigatorListener {
	private final BNavigatorActivity activity;

	BNavigatorActivityListener(BNavigatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void notifyLoacteData(LocData locData) {

	}

	@Override
	public void notifySensorData(SensorData sensorData) {

	}

	@Override
	public void notifyGPSStatusData(final int gpsStatus) {

	}

	@Override
	public void notifyNmeaData(final String nmeaData) {

	}

	@Override
	public void onYawingRequestStart() {

	}

	@Override
	public void onYawingRequestSuccess() {

	}

	@Override
	public void notifyViewModeChanged(int newMode) {

	}

	/**
	 * 算路成功后开始导航
	 */
	@Override
	public void notifyStartNav() {
		// Dismissing the dialog here clears the progress indicator that BaiduNaviManager shows
		// while the route is planned.
		BaiduNaviManager
				.getInstance()
				.dismissWaitProgressDialog();
	}
	@Override
	public void onPageJump(int jumpTiming, Object arg) {
		// Timings 1 and 2 both close the activity; any other timing value leaves it open.
		if (1 == jumpTiming) {
			activity.finish();
		}
		else if (2 == jumpTiming) {
			activity.finish();
		}
	}
}

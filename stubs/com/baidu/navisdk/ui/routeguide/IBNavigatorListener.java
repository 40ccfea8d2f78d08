// Stand-in for the Baidu navigation SDK's navigator listener (the SDK is not rebuilt here).
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;

public interface IBNavigatorListener {

	void notifyLoacteData(LocData locData);

	void notifySensorData(SensorData sensorData);

	void notifyGPSStatusData(int gpsStatus);

	void notifyNmeaData(String nmeaData);

	void onYawingRequestStart();

	void onYawingRequestSuccess();

	void notifyViewModeChanged(int newMode);

	void notifyStartNav();

	void onPageJump(int jumpTiming, Object arg);
}

/*
 * Location callback for the park details screen that stores each new fix on the shared app
 * instance and recalculates the distance to the shown park.
 */
package com.melteza.epark.activities;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.melteza.epark.EParkApp;

public class ParkingSearchLocationListener implements BDLocationListener {

	final ParkingSearchDetailsActivity activity;
	
	public ParkingSearchLocationListener(ParkingSearchDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		EParkApp.instance.setLocation(location);
		// 实现更新距离位置
		activity.updateDistance(location, activity.parkData);
	}
}

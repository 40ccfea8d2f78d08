/*
 * Click handler that opens the rotate details screen, passing the details activity's parkData
 * under the mapPark key.
 */
package com.melteza.epark.activities;

import android.view.View;

// 打开旋转详情页面
class ParkingSearchDetailsRotateListener implements View.OnClickListener {
	
	final ParkingSearchDetailsActivity activity;
	
	ParkingSearchDetailsRotateListener(ParkingSearchDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(RotateDetailsActivity.class,
				false, "mapPark", activity.parkData);
	}
}

/*
 * Navigation button handler on the park details screen: it starts navigation only when
 * MainActivity's shared isInitialized flag is set, otherwise it shows a guide_failed toast.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;

class ParkingSearchDetailsNavListener implements View.OnClickListener {
	
	final ParkingSearchDetailsActivity activity;
	
	ParkingSearchDetailsNavListener(ParkingSearchDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 如果导航初始化成功，则开始导航
		if (MainActivity.isInitialized) {
			activity.startNavigation();
		} else {
			activity.showToastRes(R.string.guide_failed,
					Toast.LENGTH_LONG);
		}
	}
}

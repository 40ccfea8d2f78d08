/*
 * Opens ParkingLotListActivity from NearbyFragment through its openActivity helper; the false flag
 * and the list extra are passed to it unchanged, with no copy made here.
 */
package com.melteza.epark.fragment;

import android.view.View;

import com.melteza.epark.activities.ParkingLotListActivity;

class ParkingLotListClickListener implements View.OnClickListener {
	final NearbyFragment owner;
	
	ParkingLotListClickListener(NearbyFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View source) {
		// Passes nearbyList as it is at tap time, under the key "parkingList".
		owner.openActivity(ParkingLotListActivity.class, false, "parkingList", owner.nearbyList);
	}
}

/*
 * Caches the status and id text views of one item_parking_record row for ParkingRecordAdapter.
 */
package com.melteza.epark.adapter;

import android.view.View;
import android.widget.TextView;

import com.melteza.epark.R;

class ParkingRecordHolder {
	final ParkingRecordAdapter adapter;
	TextView stateView;
	TextView idView;

	public ParkingRecordHolder(ParkingRecordAdapter adapter, View root) {
		this.adapter = adapter;
		stateView = (TextView) root.findViewById(R.id.mTet_state);
		idView = (TextView) root.findViewById(R.id.mTvId);
	}
}

/*
 * Caches the address and free slot count views of one item_parking_search row, which
 * ParkingSearchAdapter fills directly.
 */
package com.melteza.epark.adapter;

import android.view.View;
import android.widget.TextView;

import com.melteza.epark.R;

class ParkingSearchHolder {
	final ParkingSearchAdapter adapter;

	TextView addressView;
	TextView numView;


	public ParkingSearchHolder(ParkingSearchAdapter adapter, View root) {
		this.adapter = adapter;
		addressView = (TextView) root.findViewById(R.id.mTet_parking_search_address);
		numView = (TextView) root.findViewById(R.id.mTet_parking_search_num);
	}
}

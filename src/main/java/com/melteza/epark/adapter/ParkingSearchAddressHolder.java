/*
 * Caches the address text view of one item_parking_search_address row for
 * ParkingSearchAddressAdapter.
 */
package com.melteza.epark.adapter;

import android.view.View;
import android.widget.TextView;

import com.melteza.epark.R;

class ParkingSearchAddressHolder {
	final ParkingSearchAddressAdapter adapter;

	TextView addressView;

	public ParkingSearchAddressHolder(ParkingSearchAddressAdapter adapter,
			View root) {
		this.adapter = adapter;
		addressView = (TextView) root
				.findViewById(R.id.mTet_parking_search_address);
	}

}

/*
 * Caches the length text view of one item_parking_search_length row for
 * ParkingSearchLengthAdapter.
 */
package com.melteza.epark.adapter;

import android.view.View;
import android.widget.TextView;

import com.melteza.epark.R;

class ParkingSearchLengthHolder {
	final ParkingSearchLengthAdapter adapter;

	TextView lengthView;

	public ParkingSearchLengthHolder(ParkingSearchLengthAdapter adapter,
			View root) {
		this.adapter = adapter;
		lengthView = (TextView) root
				.findViewById(R.id.mTet_parking_search_length);
	}

}

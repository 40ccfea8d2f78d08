/*
 * Caches the address view of a reused item_parking_search_address row for PlainAddressAdapter.
 */
package com.melteza.epark.adapter;

import android.view.View;
import android.widget.TextView;

import com.melteza.epark.R;

class PlainAddressHolder {
	final PlainAddressAdapter adapter;

	TextView addressView;

	public PlainAddressHolder(PlainAddressAdapter adapter,View root) {
		this.adapter = adapter;
		addressView = (TextView) root
				.findViewById(R.id.mTet_parking_search_address);
	}

}

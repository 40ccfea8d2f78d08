/*
 * Caches the address, time and amount views of one flow entry row, which SaleExpandableAdapter
 * fills in getChildView.
 */
package com.melteza.epark.adapter;

import android.view.View;
import android.widget.TextView;

import com.melteza.epark.R;

class SaleChildHolder {
	final SaleExpandableAdapter adapter;

	TextView addressView;
	TextView timeView;
	TextView numView;

	public SaleChildHolder(SaleExpandableAdapter adapter, View root) {
		this.adapter = adapter;
		addressView = (TextView) root.findViewById(R.id.sale_address);
		timeView = (TextView) root.findViewById(R.id.sale_time);
		numView = (TextView) root.findViewById(R.id.sale_number);
	}

}

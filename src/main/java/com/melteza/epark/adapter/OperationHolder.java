/*
 * Caches the single title view of an item_operation row for OperationAdapter.
 */
package com.melteza.epark.adapter;

import android.view.View;
import android.widget.TextView;

import com.melteza.epark.R;

class OperationHolder {
	final OperationAdapter adapter;

	TextView titleView;

	public OperationHolder(OperationAdapter adapter, View root) {
		this.adapter = adapter;
		titleView = (TextView) root.findViewById(R.id.mTv_op_title);
	}
}

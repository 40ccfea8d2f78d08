/*
 * Caches the address text view of one item_rotate_address row for RotateAddressAdapter.
 */
package com.melteza.epark.adapter;

import android.view.View;
import android.widget.TextView;

import com.melteza.epark.R;

class RotateAddressHolder {
	final RotateAddressAdapter adapter;

	TextView addressView;

	public RotateAddressHolder(RotateAddressAdapter adapter, View root) {
		this.adapter = adapter;
		addressView = (TextView) root.findViewById(R.id.mTet_rotate_address);
	}
}

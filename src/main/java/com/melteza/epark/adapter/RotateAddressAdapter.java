/*
 * Shows each row map's rotateTitle value in an item_rotate_address row. A row view is inflated
 * only when no recycled view is offered, and a RotateAddressHolder kept as its tag spares repeated
 * view lookups.
 */
package com.melteza.epark.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melteza.epark.R;
import com.sytadex.lib.BaseListAdapter;

import java.util.Map;

public class RotateAddressAdapter extends BaseListAdapter {
	private Context context;

	public RotateAddressAdapter(Context context) {
		this.context = context;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RotateAddressHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_rotate_address, null);
			holder = new RotateAddressHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (RotateAddressHolder) convertView.getTag();
		}

		Map data = (Map) getItem(position);
		// rotateTitle must be non-null, since toString is called on it.
		holder.addressView.setText(data.get("rotateTitle").toString());

		return convertView;
	}
}

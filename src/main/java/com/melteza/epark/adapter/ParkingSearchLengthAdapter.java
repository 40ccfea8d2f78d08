/*
 * Shows one length value per row in item_parking_search_length rows. A row view is inflated only
 * when no recycled view is offered, and a ParkingSearchLengthHolder stored as its tag spares
 * repeated view lookups.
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

public class ParkingSearchLengthAdapter extends BaseListAdapter {
	private Context context;

	private int selectedPosition = -1;

	public ParkingSearchLengthAdapter(Context context) {
		this.context = context;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ParkingSearchLengthHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_parking_search_length, null);
			holder = new ParkingSearchLengthHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ParkingSearchLengthHolder) convertView.getTag();
		}

		Map data = (Map) getItem(position);
		// length must be non-null, since toString is called on it.
		holder.lengthView.setText(data.get("length").toString());

		return convertView;
	}
}

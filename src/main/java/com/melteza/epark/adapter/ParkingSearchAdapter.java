/*
 * Shows search results, each a place name with a free slot count passed through
 * AppUtils.formatCount, in item_parking_search rows. A row view is inflated only when no recycled
 * view is offered, and a ParkingSearchHolder kept as its tag spares repeated view lookups.
 */
package com.melteza.epark.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melteza.epark.R;
import com.melteza.epark.util.AppUtils;
import com.sytadex.lib.BaseListAdapter;

import java.util.Map;

public class ParkingSearchAdapter extends BaseListAdapter {
	private Context context;

	public ParkingSearchAdapter(Context context) {
		this.context = context;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ParkingSearchHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_parking_search, null);
			holder = new ParkingSearchHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ParkingSearchHolder) convertView.getTag();
		}
		Map data = (Map) getItem(position);
		// name must be a CharSequence and free_slot_count a String, or the casts throw
		// ClassCastException.
		holder.addressView.setText((CharSequence) data.get("name"));
		holder.numView.setText(AppUtils.formatCount((String) data
				.get("free_slot_count")));

		return convertView;
	}
}

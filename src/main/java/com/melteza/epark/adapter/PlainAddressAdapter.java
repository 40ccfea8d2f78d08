/*
 * Lists address names using the same row layout as ParkingSearchAddressAdapter, but gives every
 * row the colour that adapter uses for its selected row. Row views are recycled through
 * PlainAddressHolder tags.
 */
package com.melteza.epark.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melteza.epark.R;
import com.sytadex.lib.BaseListAdapter;

import java.util.Map;

public class PlainAddressAdapter extends BaseListAdapter {
    private Context context;

    public PlainAddressAdapter(Context context) {
        this.context = context;
    }

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlainAddressHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_parking_search_address, null);
			holder = new PlainAddressHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (PlainAddressHolder) convertView.getTag();
		}

		Map data = (Map) getItem(position);
		holder.addressView.setText(data.get("name").toString());
        // Set on every bind, so all rows, recycled or new, look the same.
        holder.addressView.setBackgroundColor(Color.parseColor("#F3F2F2"));

		return convertView;
	}
}

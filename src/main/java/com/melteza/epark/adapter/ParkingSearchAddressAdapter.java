/*
 * Lists address names in item_parking_search_address rows and gives one selected row a different
 * background. The selection index is set from outside, and getView compares it with each row
 * position.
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

public class ParkingSearchAddressAdapter extends BaseListAdapter {
	private Context context;

	/**
	 * -1 matches no row, since list positions start at 0, so nothing is highlighted at first.
	 */
	private int selectedPosition = -1;

	/**
	 * Only records the index; rows change colour when they are next bound, so the caller must
	 * refresh the list for the change to show at once.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public ParkingSearchAddressAdapter(Context context) {
		this.context = context;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ParkingSearchAddressHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_parking_search_address, null);
			holder = new ParkingSearchAddressHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ParkingSearchAddressHolder) convertView.getTag();
		}

		// Both branches set a colour, so a recycled view that was once selected loses its
		// highlight.
		if (selectedPosition == position) {
			holder.addressView.setBackgroundColor(Color.parseColor("#F3F2F2"));// 选中项背景
		} else {
			holder.addressView.setBackgroundColor(Color.parseColor("#FBFDFE"));// 其他项背景
		}

		Map data = (Map) getItem(position);
		// name must be non-null, since toString is called on it.
		holder.addressView.setText(data.get("name").toString());

		return convertView;
	}
}

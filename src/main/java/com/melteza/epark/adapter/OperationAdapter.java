/*
 * Shows one title per row: the row map's title value goes into an item_operation row. A row view
 * is inflated only when no recycled view is offered, and an OperationHolder stored as its tag
 * spares repeated view lookups.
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

public class OperationAdapter extends BaseListAdapter {
	private Context context;

	public OperationAdapter(Context context) {
		this.context = context;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OperationHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_operation, null);
			holder = new OperationHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (OperationHolder) convertView.getTag();
		}

		Map data = (Map) getItem(position);
		
		// The title value must be non-null, since toString is called on it.
		holder.titleView.setText(data.get("title").toString());
		return convertView;
	}
}

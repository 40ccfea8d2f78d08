/*
 * Fills news rows with a title, creation time, summary and a remote list image. The image URL is
 * built from the server address and the row's list_img path. A row view is inflated only when no
 * recycled view is offered, and a ParkingNewsHolder kept as its tag spares repeated view lookups.
 */
package com.melteza.epark.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melteza.epark.util.Constants;
import com.melteza.epark.R;
import com.melteza.epark.util.AppUtils;
import com.sytadex.lib.BaseListAdapter;

import java.util.Map;

public class ParkingNewsAdapter extends BaseListAdapter {
	private Context context;

	public ParkingNewsAdapter(Context context) {
		this.context = context;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ParkingNewsHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_parking_news, null);
			holder = new ParkingNewsHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ParkingNewsHolder) convertView.getTag();
		}
		Map data = (Map) getItem(position);

		// title, created_at, summary and list_img must all be present and non-null, since toString
		// is called on each.
		holder.titleView.setText(data.get("title").toString());
		holder.timeView.setText(data.get("created_at").toString());
		holder.summaryView.setText(data.get("summary").toString());

		// list_img is appended to Constants.serverAddress as is. AppUtils.displayImage also
		// receives ic_park_one as a drawable resource.
		String imageUrl = Constants.serverAddress + data.get("list_img").toString();
		AppUtils.displayImage(holder.srcImageView, imageUrl,
				R.drawable.ic_park_one);

		return convertView;
	}
}

/*
 * Supports ParkingNewsAdapter, which reads these package-private fields directly and keeps one
 * holder per inflated row as the view's tag.
 */
package com.melteza.epark.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteza.epark.R;

/**
 * Caches the title, time, summary and image views of one news row.
 */
class ParkingNewsHolder {
	final ParkingNewsAdapter adapter;
	
	TextView titleView;
	TextView timeView;
	TextView summaryView;
	ImageView srcImageView;

	/**
	 * Each id must exist in item_parking_news, or the matching field stays null.
	 */
	public ParkingNewsHolder(ParkingNewsAdapter adapter, View root) {
		this.adapter = adapter;
		titleView = (TextView) root.findViewById(R.id.mTet_parking_news_title);
		timeView = (TextView) root.findViewById(R.id.mTet_parking_time);
		summaryView = (TextView) root.findViewById(R.id.mTet_parking_context);
		srcImageView = (ImageView) root.findViewById(R.id.mImageView_parking_src);
	}

}

/*
 * Lists parking records, each with an id and a coloured status label chosen from the row's status
 * code. markPaid edits a row's map in place and redraws, so the label flips without fetching new
 * data. A row view is inflated only when no recycled view is offered, and a ParkingRecordHolder
 * stored as its tag spares repeated view lookups.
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

public class ParkingRecordAdapter extends BaseListAdapter {
	private Context context;

	public ParkingRecordAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Expects position to be valid and the row map to accept put. The same map object is what
	 * getView reads later, so the change persists across scrolling.
	 */
	public void markPaid(int position){
		Map data = (Map)getItem(position);
		// Stored as the string 1, because getView parses status with Integer.parseInt; "1" becomes
		// 1, which selects the paid label.
		data.put("status", "1");
		
		// Without this refresh the visible row would keep its old label until it happens to be
		// rebound.
		notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ParkingRecordHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_parking_record, null);
			holder = new ParkingRecordHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ParkingRecordHolder) convertView.getTag();
		}

		Map data = (Map) getItem(position);

		// id and status must be non-null, since toString is called on both.
		holder.idView.setText(data.get("id").toString());
		// status must parse as an integer. Codes 1, 5 and 7 show dark text, and 2, 3, 4 and 8 show
		// red. Any other code clears the label a recycled row may still show.
		switch (Integer.parseInt(data.get("status").toString())) {
		case 1:
			holder.stateView.setText(context.getResources().getString(
					R.string.parking_paid));
			holder.stateView.setTextColor(Color.parseColor("#404040"));
			break;
		case 2:
			holder.stateView.setText(context.getResources().getString(
					R.string.parking_under_renew));
			holder.stateView.setTextColor(Color.parseColor("#F76565"));
			break;
		case 3:
			holder.stateView.setText(context.getResources().getString(
					R.string.parking_expired));
			holder.stateView.setTextColor(Color.parseColor("#F76565"));
			break;
		case 4:
			holder.stateView.setText(context.getResources().getString(
					R.string.parking_uncommitted));
			holder.stateView.setTextColor(Color.parseColor("#F76565"));
			break;
		case 5:
			holder.stateView.setText(context.getResources().getString(
					R.string.parking_finished));
			holder.stateView.setTextColor(Color.parseColor("#404040"));
			break;
		case 7:
			holder.stateView.setText(context.getResources().getString(
					R.string.parking_ing));
			holder.stateView.setTextColor(Color.parseColor("#404040"));
			break;
		case 8:
			holder.stateView.setText(context.getResources().getString(
					R.string.parking_owe));
			holder.stateView.setTextColor(Color.parseColor("#F76565"));
			break;
		default:
			holder.stateView.setText("");
			break;
		}

		return convertView;
	}
}

package com.melteza.epark.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteza.epark.R;

/**
 * Looks up the state icon, state label, time and money views of one item_parking_details row once,
 * at construction. ParkingDetailsAdapter fills the three text views.
 */
class ParkingDetailsHolder {
	final ParkingDetailsAdapter adapter;
	private ImageView stateIconView;
	TextView stateView;
	TextView timeView;
	TextView moneyView;

	public ParkingDetailsHolder(ParkingDetailsAdapter adapter, View root) {
		this.adapter = adapter;
		stateIconView = (ImageView) root.findViewById(R.id.mImageView_state_icon);
		stateView = (TextView) root.findViewById(R.id.mTet_parking_state);
		timeView = (TextView) root.findViewById(R.id.mTet_parking_time);
		moneyView = (TextView) root.findViewById(R.id.mTet_parking_money);
	}

}

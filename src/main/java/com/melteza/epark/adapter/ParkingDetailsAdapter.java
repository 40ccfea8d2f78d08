/*
 * Renders account flow rows, each with a time, a flow state label and a signed money amount, into
 * item_parking_details rows. The sign and the label both come from the row's flow_type code. The
 * params map is kept from the constructor. Row views are recycled through ParkingDetailsHolder
 * tags.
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

public class ParkingDetailsAdapter extends BaseListAdapter {
	private Context context;
	private Map params;

	public ParkingDetailsAdapter(Context context, Map params) {
		this.context = context;
		this.params = params;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ParkingDetailsHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_parking_details, null);
			holder = new ParkingDetailsHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ParkingDetailsHolder) convertView.getTag();
		}

		Map data = (Map) getItem(position);

		holder.timeView.setText(data.get("time").toString());
		// flow_type must parse as an integer. Codes 0 to 3 are charges and get a minus sign, 4 is
		// a refund with a plus sign, and 5 is a recharge shown unsigned. For amount 12 and code 4
		// the text is +12元.
		switch (Integer.parseInt(data.get("flow_type").toString())) {
		case 0:
			holder.stateView
					.setText(context.getResources().getString(
							R.string.money_state_normal));

			holder.moneyView.setText("-" +data.get("amount").toString()+"元");

			break;
		case 1:
			holder.moneyView.setText("-" +data.get("amount").toString()+"元");
			holder.stateView
					.setText(context.getResources().getString(
							R.string.money_state_renew));
			break;
		case 2:
			holder.moneyView.setText("-" +data.get("amount").toString()+"元");
			holder.stateView.setText(context.getResources().getString(
					R.string.money_state_timeout));
			break;
		case 3:
			holder.moneyView.setText("-" +data.get("amount").toString()+"元");
			holder.stateView
					.setText(context.getResources().getString(R.string.money_state_apply));
			break;
		case 4:
			holder.moneyView.setText("+" +data.get("amount").toString()+"元");
			holder.stateView
					.setText(context.getResources().getString(R.string.money_state_back));
			break;
		case 5:
			holder.moneyView.setText(data.get("amount").toString()+"元");
			holder.stateView
					.setText(context.getResources().getString(R.string.money_state_recharge));
			break;
		}

		return convertView;
	}
}

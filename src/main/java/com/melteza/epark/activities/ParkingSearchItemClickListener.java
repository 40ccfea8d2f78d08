/*
 * Item click handler for the parking search list that requests the chosen park's details from the
 * server with the saved session id.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.AdapterView;

import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

import java.util.HashMap;

class ParkingSearchItemClickListener implements AdapterView.OnItemClickListener {
	
	final ParkingSearchActivity activity;
	
	ParkingSearchItemClickListener(ParkingSearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Reads the adapter at position minus one, so a click at position 3 uses adapter item 2, then
	 * shows a loading dialog before the request.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// 获取停车场的 id，然后请求获取数据信息
		HashMap<String, Object> map = (HashMap<String, Object>) activity.adapter
				.getItem(position - 1);
		activity.loadingDialog = AppUtils
				.showLoadingDialog(activity);
		ApiClient.getParkInfo(
				activity,
				PrefsHelper.getString(activity,
						Constants.keySessionId),
				map.get("id").toString());
	}
}

/*
 * Handles a tap on an overdue bill row. It remembers the row's adapter index in timeoutPosition,
 * shows a loading dialog and asks the server for that parking order's details.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.AdapterView;

import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

import java.util.HashMap;

/**
 * 补缴费单独页面的监听器
 *
 */
class PayMentTimeoutItemClickListener implements AdapterView.OnItemClickListener {
	
	final PayMentActivity activity;
	
	PayMentTimeoutItemClickListener(PayMentActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Adapter rows start one after the list position, so clicking position 3 reads adapter
		// item 2; the row map must hold an "id" entry.
		activity.timeoutPosition = position-1;//头部占一个位置
		HashMap<String,Object> map = (HashMap<String,Object>)activity.timeoutAdapter.getItem(position-1);
		// The dialog is kept in loadingDialog so the reply handling can close it.
		activity.loadingDialog = AppUtils.showLoadingDialog(activity);
		// The session id is read from preferences again on every click.
		ApiClient.getParkingOrderInfo(activity, PrefsHelper.getString(activity,
				Constants.keySessionId), map.get("id").toString());
	}

}

/*
 * Receives keyword search replies and applies them to the same records, adapter, empty text and
 * list view that the area search handler writes. Whichever reply arrives last decides what is
 * shown.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.List;
import java.util.Map;

class ParkingSearchKeywordResultHandler implements MessageCallback {
	
	final ParkingSearchActivity activity;
	
	ParkingSearchKeywordResultHandler(ParkingSearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Handles 240 and 241. finishRefresh runs after every message, including failures and unknown
	 * codes.
	 */
	@Override
	public void onMessage(Message msg) {
		// The loading dialog is closed before the code is examined.
		if (activity.loadingDialog != null &&
				activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		Map<String, Object> map;
		switch (msg.what) {
		// 搜索请求成功
		case 240:
			List<Map<String, Object>> parks = (List<Map<String, Object>>) msg.obj;
			// Page 0 replaces the records. A null or empty result shows the empty text, and
			// load-more is enabled for a full page of 15 rows.
			if (activity.pageIndex == 0) {
				if (parks != null && parks.size() > 0) {
					// With 20 rows load-more is enabled; with 7 it is disabled.
					if (parks.size() >= 15) {
						activity.listView.setPullLoadEnable(true);
					} else {
						activity.listView.setPullLoadEnable(false);
					}
					activity.records.clear();
					activity.records.addAll(parks);
					activity.adapter.setData(parks);
					activity.emptyText.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
				} else {
					// An empty page 0 leaves records and the adapter untouched and does not change
					// load-more; only the two views swap.
					activity.emptyText.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
				}
			} else if (activity.pageIndex == 1) {
				// Page 1 appends. The adapter gets the old record count as the offset before
				// records grows.
				activity.adapter.appendData(activity.records.size(), parks);
				// For example, 30 records plus 15 new rows gives appendData offset 30, and records
				// holds 45 afterwards.
				activity.records.addAll(parks);
			}
			// A pageIndex other than 0 or 1 drops the rows without showing them.
			break;
		// 搜索请求失败
		case 241:
			map = (Map<String, Object>) msg.obj;
			// On 241 the server's text under msg is shown and the list keeps its rows.
			activity.showToast((String) map.get("msg"), Toast.LENGTH_LONG);
			break;
		default:
			break;
		}
		activity.finishRefresh();
	}
}

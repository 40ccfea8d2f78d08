/*
 * Receives the area search reply and fills the shared park list, keeping records, the adapter, the
 * empty text and load-more in step. pageIndex, set by whoever sent the request, decides whether
 * the rows replace or extend the list.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.List;
import java.util.Map;

class ParkingSearchAreaResultHandler implements MessageCallback {
	
	final ParkingSearchActivity activity;
	
	ParkingSearchAreaResultHandler(ParkingSearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Same paging rules as the 240 reply, but for 230 and 231. finishRefresh runs at the end for
	 * every message.
	 */
	@Override
	public void onMessage(Message msg) {
		// The loading dialog shown for the request is closed for every code.
		if (activity.loadingDialog != null &&
				activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		Map<String, Object> map;
		switch (msg.what) {
		case 230:
			List<Map<String, Object>> parks = (List<Map<String, Object>>) msg.obj;
			// Page 0 replaces records and adapter data, and a full page of 15 rows enables load-more. A
			// null or empty list hides the list and shows the empty text.
			if (activity.pageIndex == 0) {
				if (parks != null && parks.size() > 0) {
					// Exactly 15 rows also enables load-more, because 15 matches the page size
					// requested; 14 rows disables it.
					if (parks.size() >= 15) {
						activity.listView.setPullLoadEnable(true);
					} else {
						activity.listView.setPullLoadEnable(false);
					}
					activity.records.clear();
					activity.records.addAll(parks);
					activity.adapter.setData(parks);
					activity.listView.setVisibility(View.VISIBLE);
					activity.emptyText.setVisibility(View.GONE);
				} else {
					// On an empty page 0, records and the adapter keep their old rows and
					// load-more is left alone; only the visibility changes.
					activity.listView.setVisibility(View.GONE);
					activity.emptyText.setVisibility(View.VISIBLE);
				}
			} else if (activity.pageIndex == 1) {
				// Later pages append. The offset is the record count before the new rows are
				// added.
				activity.adapter.appendData(activity.records.size(), parks);
				// With 15 records and 10 new parks, appendData gets offset 15, and records then
				// holds 25.
				activity.records.addAll(parks);
			}
			// A pageIndex other than 0 or 1 drops the rows without showing them.
			break;
        case 231:
        	// On 231 msg.obj is a map with the server text under msg, and the list is left
        	// unchanged.
        	map = (Map<String, Object>) msg.obj;
			activity.showToast((String) map.get("msg"), Toast.LENGTH_LONG);
			break;
		default:
			break;
		}
		activity.finishRefresh();
	}
}

/*
 * Fills the history list from a server reply. In page mode 0 it appends rows to timeoutItems and
 * shows the history list, or shows the empty text if nothing came back. In page mode 1 it appends
 * rows to the adapter. Error replies show a toast.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.List;
import java.util.Map;

class PayMentListHandler implements MessageCallback {

	PayMentListHandler(PayMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(Message msg) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 480:
			@SuppressWarnings("unchecked")
			List<Map<String, Object>> histories = (List<Map<String, Object>>) msg.obj;
			// Page mode 0 adds to timeoutItems without clearing it, so callers clear it first for a
			// fresh load.
			if (activity.reLoadPage == 0) {
				// A null or empty first page hides both lists and shows the default text.
				if (histories != null && histories.size() > 0) {
					// Pull-to-load is enabled when a full page of 15 records arrives.
					if (histories.size() >= 15) {
						activity.timeoutListView.setPullLoadEnable(true);
					}
					activity.timeoutItems.addAll(histories);
					activity.timeoutAdapter.setData(activity.timeoutItems);
					activity.defaultText.setVisibility(View.GONE);
					activity.reListView.setVisibility(View.GONE);
					activity.timeoutListView.setVisibility(View.VISIBLE);
				} else {
					activity.defaultText.setVisibility(View.VISIBLE);
					activity.reListView.setVisibility(View.GONE);
					activity.timeoutListView.setVisibility(View.GONE);
				}
			} else if (activity.reLoadPage == 1) {
				// The insert position is the old size, taken before addAll, so the adapter appends
				// after the rows already present.
				activity.timeoutAdapter.appendData(activity.timeoutItems.size(), histories);
				activity.timeoutItems.addAll(histories);
			}
			break;
		case 481:
			// The error payload is cast unchecked to a string map with a "msg" entry.
			Map<String, String> errorMap = (Map<String, String>) msg.obj;
			activity.showToast(errorMap.get("msg"), Toast.LENGTH_LONG);
			break;
		}
		// refreshLists is called after every message, errors included, so the list's refresh state
		// is reset either way.
		activity.refreshLists();
	}

	private final PayMentActivity activity;
}

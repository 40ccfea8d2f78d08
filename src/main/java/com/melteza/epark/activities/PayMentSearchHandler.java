/*
 * Shows plate-search results. A non-empty reply replaces the search adapter's data and shows that
 * list; an empty or null reply shows the default text; an error reply shows its message.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.List;
import java.util.Map;

class PayMentSearchHandler implements MessageCallback {

	PayMentSearchHandler(PayMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(Message msg) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 490:
			@SuppressWarnings("unchecked")
			List<Map<String, Object>> orders = (List<Map<String, Object>>) msg.obj;
			if (orders != null && orders.size() > 0) {
				// setData replaces the rows, unlike the history handler, which appends in mode 0.
				activity.reAdapter.setData(orders);
				// 更新UI
				activity.defaultText.setVisibility(View.GONE);
				activity.reListView.setVisibility(View.VISIBLE);
				activity.timeoutListView.setVisibility(View.GONE);
			} else {
				activity.defaultText.setVisibility(View.VISIBLE);
				activity.reListView.setVisibility(View.GONE);
				activity.timeoutListView.setVisibility(View.GONE);
			}

			break;

		case 491:
			// The error payload is cast unchecked to a string map with a "msg" entry.
			Map<String, String> errorMap = (Map<String, String>) msg.obj;
			activity.showToast(errorMap.get("msg"), Toast.LENGTH_LONG);
			break;
		}
	}

	private final PayMentActivity activity;
}

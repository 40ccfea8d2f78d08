/*
 * Receives the search result message for SelectCheckResultActivity and closes the progress dialog
 * first for any code. For 450 it fills the expandable list and expands every group, or shows a
 * no-results text. For 451 it shows the message's "msg" text as a toast.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.List;
import java.util.Map;

class SelectCheckResultHandler implements MessageCallback {
	private final SelectCheckResultActivity activity;

	SelectCheckResultHandler(SelectCheckResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(Message msg) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		switch (msg.what) {
			case 450:
				//成功的
				List<Map<String, Object>> list = (List<Map<String, Object>>) msg.obj;
				if (list != null && list.size() > 0) {
					// expandGroup is called with list indices after replaceAll, which relies on
					// the adapter having a group for each map in the list.
					activity.resultAdapter.replaceAll(list);
					for (int i = 0; i < list.size(); i++) {
						activity.resultList.expandGroup(i);
					}
					activity.noResultText.setVisibility(View.GONE);
					activity.resultList.setVisibility(View.VISIBLE);
				} else {
					// A null or empty list hides the list view and shows the no-results text in
					// its place.
					activity.resultList.setVisibility(View.GONE);
					activity.noResultText.setVisibility(View.VISIBLE);
					activity.noResultText.setText("没有符合查询条件的结果");
				}
				break;
			case 451:
				//失败的
				Map<String, Object> data = (Map<String, Object>) msg.obj;
				// Message 451 must carry a map in msg.obj that holds a "msg" string.
				activity.showToast((String) data.get("msg"), Toast.LENGTH_LONG);
				break;
		}
	}
}

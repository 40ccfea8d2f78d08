/*
 * Receives the result message of a details request for CheckDetailsActivity. It closes the loading
 * dialog first, then either shows the returned detail map or shows the failure text as a toast.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.Map;

class CheckDetailsResultHandler implements MessageCallback {
	private final CheckDetailsActivity activity;

	CheckDetailsResultHandler(CheckDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(Message msg) {
		// The dialog is dismissed for every message code, including codes not handled below.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
			case 470:
				Map<String, Object> data = (Map<String, Object>) msg.obj;
				// A null or empty map for 470 leaves the screen unchanged; 471 shows the failure
				// msg.
				if (data != null && data.size() > 0) {
					activity.showDetail(data);
				}
				break;

			case 471:
				Map<String, Object> data1 = (Map<String, Object>) msg.obj;
				// Message 471 must carry a map in msg.obj that holds a "msg" string; both the cast
				// and the lookup rely on that.
				activity.showToast((String) data1.get("msg"), Toast.LENGTH_LONG);
				break;
		}
	}
}

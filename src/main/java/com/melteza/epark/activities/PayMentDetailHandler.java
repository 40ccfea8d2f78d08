/*
 * Handles the reply to an order-detail request. On 340 it opens the detail screen for a result
 * with request code 13000, passing the order map under "pay"; on 341 it shows the error text.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.io.Serializable;
import java.util.Map;

class PayMentDetailHandler implements MessageCallback {

	PayMentDetailHandler(PayMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(Message msg) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 340:
			@SuppressWarnings("unchecked")
			Map<String, Object> orderInfo = (Map<String, Object>) msg.obj;
			// A null order map on success opens nothing.
			if (orderInfo != null) {
				// The map is cast to Serializable to pass through the intent, so its runtime type
				// must implement Serializable.
				activity.openActivityForResult(PayMentDetailsActivity.class, 13000,
						"pay", (Serializable) orderInfo);
			}
			break;
			
		case 341:
			@SuppressWarnings("unchecked")
			Map<String, String> payErrorMap = (Map<String, String>) msg.obj;
			activity.showToast(payErrorMap.get("msg"), Toast.LENGTH_LONG);
			break;
		}
	}

	private final PayMentActivity activity;
}

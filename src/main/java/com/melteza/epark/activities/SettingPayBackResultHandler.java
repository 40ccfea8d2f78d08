/*
 * Handles the reply to the set-payment-password request and closes the progress dialog first. On
 * 180 it marks the password as set, shows a toast, and then either finishes or opens recharge. On
 * 181 it shows the "msg" text as a toast.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.Map;

class SettingPayBackResultHandler implements MessageCallback {
	private final SettingPayBackActivity activity;

	SettingPayBackResultHandler(SettingPayBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(Message msg) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		switch (msg.what) {
			case 180:
				// The password is marked as set before either navigation branch runs.
				activity.markPayPwdSet();
				activity.showToast("设置成功了", Toast.LENGTH_LONG);

				// Only an isRecharge of exactly "false" finishes the screen; null, empty or any
				// other value opens ReChargeActivity.
				if (!TextUtils.isEmpty(activity.isRecharge) && activity.isRecharge.equals("false")) {
					activity.finish();
				} else {
					activity.openActivity(ReChargeActivity.class, true, null,null);
				}
				break;
			case 181:
				// Message 181 must carry a map in msg.obj that holds a "msg" string.
				Map<String, Object> data = (Map<String, Object>) msg.obj;
				activity.showToast((String) data.get("msg"), Toast.LENGTH_LONG);
				break;
		}
	}
}

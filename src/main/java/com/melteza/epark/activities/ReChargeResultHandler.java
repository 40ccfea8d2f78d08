/*
 * Handles the recharge status reply. Code 300 reports success, hands the result map to the
 * activity's addBalance and finishes the screen. Code 301 shows the server's msg.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.Map;

class ReChargeResultHandler implements MessageCallback {
	
	final ReChargeActivity activity;
	
	ReChargeResultHandler(ReChargeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onMessage(Message msg) {
		// Closes the loading dialog shown by ReChargeAlipayHandler before the status query,
		// whatever the outcome.
		if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
			activity.alertDialog.dismiss();
		}
		switch (msg.what) {
			case 300:
				Map<String, String> result = (Map<String, String>) msg.obj;
				activity.showToast("充值成功!", Toast.LENGTH_LONG);
				activity.addBalance(result);
				activity.finish();
				break;
			case 301:
				String message = (String) ((Map<?, ?>) msg.obj).get("msg");
				activity.showToast(message, Toast.LENGTH_LONG);
				break;
		}
	}

}

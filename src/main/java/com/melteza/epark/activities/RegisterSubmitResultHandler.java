/*
 * Handles the registration submit reply: 120 calls the activity's login, 121 shows the server's
 * text, and other codes only close the dialog.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.Map;

class RegisterSubmitResultHandler implements MessageCallback {
	
	final RegisterActivity activity;
	
	RegisterSubmitResultHandler(RegisterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onMessage(Message msg) {
		// Any response closes the progress dialog first.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
			case 120:// 注册成功
				// A completed registration leads straight to login, with no further user step.
				activity.login();
				break;
			case 121:// 注册失败
				// msg.obj must be a map; a missing msg entry passes a null text to showToast.
				String message = (String) ((Map<?, ?>) msg.obj).get("msg");
				activity.showToast(message, Toast.LENGTH_LONG);
				break;
		}
	}

}

/*
 * Handles the reply to the registration code request. It closes any progress dialog, then moves to
 * step two on code 100 or shows the server's msg on code 101.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.Map;

class RegisterSendCodeResultHandler implements MessageCallback {
	
	final RegisterActivity activity;
	
	RegisterSendCodeResultHandler(RegisterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onMessage(Message msg) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
			case 100:// 手机号可注册
				activity.showStepTwo();
				break;
			case 101:// 手机号不可注册
				// Other codes only close the dialog.
				String message = (String) ((Map<?, ?>) msg.obj).get("msg");
				activity.showToast(message, Toast.LENGTH_LONG);
				break;
		}
	}

}

/*
 * Handles the login that follows a registration. On 130 it saves the login data from the message,
 * sets the result for the caller and opens the main screen. On 131 it shows the server text.
 */
package com.melteza.epark.activities;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.Map;

class RegisterLoginResultHandler implements MessageCallback {
	
	final RegisterActivity activity;
	
	RegisterLoginResultHandler(RegisterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onMessage(Message msg) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
			case 130:// 登陆成功
				// The login info is saved before anything else, because the main screen opens
				// right after.
				activity.saveLoginInfo(msg);
				Intent intent = new Intent();
				intent.putExtra("register", "success");
				// Result code 5000 with register=success is set before the main screen opens.
				activity.setResult(5000, intent);
				// The result is already set at this point, so the caller receives it whichever way
				// this screen later closes.
				activity.openActivity(MainActivity.class, true, null, null);
				break;
			case 131:// 登录失败
				// On 131 the user stays on the registration screen; msg.obj is a map with the text
				// under msg.
				String message = (String) ((Map<?, ?>) msg.obj).get("msg");
				activity.showToast(message, Toast.LENGTH_LONG);
				break;
		}
	}

}

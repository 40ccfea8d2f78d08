/*
 * Handles the verification-code reply during registration, closing the progress dialog for any
 * code before acting on 110 or 111.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.Map;

class RegisterCheckCodeResultHandler implements MessageCallback {
	
	final RegisterActivity activity;
	
	RegisterCheckCodeResultHandler(RegisterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onMessage(Message msg) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// Codes other than 110 and 111 only close the dialog.
		switch (msg.what) {
			case 110:// 验证码验证成功
				// On success the flow moves to step three; on failure the user stays on this step
				// and sees the server message.
				activity.showStepThree();
				break;
			case 111:// 验证码验证失败
				// On failure msg.obj is a map with the server text under msg.
				String message = (String) ((Map<?, ?>) msg.obj).get("msg");
				activity.showToast(message, Toast.LENGTH_LONG);
				break;
		}
	}

}

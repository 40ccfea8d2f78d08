/*
 * Drives the get-code button during its countdown. Message 0 shows the seconds left and disables
 * the button. Message 1 restores the label and enables it.
 */
package com.melteza.epark.activities;

import android.os.Handler;
import android.os.Message;

class RegisterCountdownHandler extends Handler {
	
	final RegisterActivity activity;
	
	RegisterCountdownHandler(RegisterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			// For example, 59 shows "59秒后重新获取" and keeps the button disabled.
			int countdown = (Integer) msg.obj;
			activity.getCodeTwoText.setText(countdown + "秒后重新获取");
			activity.getCodeTwoText.setEnabled(false);
		} else if (msg.what == 1){
			activity.getCodeTwoText.setText("获取验证码");
			activity.getCodeTwoText.setEnabled(true);
		}
	}

}

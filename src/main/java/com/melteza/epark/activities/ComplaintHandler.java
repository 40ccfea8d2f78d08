/*
 * Handles the reply to ApiClient.addComplaint for ComplaintActivity. It closes the loading dialog,
 * then on 430 shows a success toast and finishes the screen, and on 431 shows the error text from
 * the failure map.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.R;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

class ComplaintHandler implements MessageCallback{

	final ComplaintActivity activity;

	ComplaintHandler(ComplaintActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		if(activity.dialog != null && activity.dialog.isShowing()){
			activity.dialog.dismiss();
		}
		switch(msg.what){
		case 430:
			activity.showToastRes(R.string.complaint_success, Toast.LENGTH_LONG);
			activity.finish();
			break;
		case 431:
			Map<String, Object> map = (Map<String, Object>)msg.obj;
			// This is the failure map built by parseResponse or RequestThread, both of which
			// always put a "msg" entry.
			activity.showToast((String)map.get("msg"), Toast.LENGTH_LONG);
			break;
		}
	}
}

/*
 * Handles the server reply to a timeout back-payment for PayMentDetailsActivity. Any open loading
 * dialog is closed first. Code 370 deducts differenceAmount from the cached balance, broadcasts
 * the balance change, returns result code 12000 with extra timeout=success and finishes the
 * screen. Code 371 shows the server's msg text.
 */
package com.melteza.epark.activities;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

class PayMentDetailsTimeoutResultHandler implements MessageCallback {
	
	final PayMentDetailsActivity activity;
	
	PayMentDetailsTimeoutResultHandler(PayMentDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onMessage(Message msg) {
		// The dialog is closed whatever the reply, so the screen is not left blocked.
		if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
			activity.alertDialog.dismiss();
		}
		switch (msg.what) {
			case 370:
				activity.showToast("补缴成功！", Toast.LENGTH_LONG);
				// The balance is a string preference, and parseFloat throws if it is missing or
				// not numeric. The text of AppUtils.subtractAmount(balance, differenceAmount) is
				// written back.
				float balance = Float.parseFloat(PrefsHelper.getString(activity, Constants.keyMoneyBalance));
				PrefsHelper.putString(activity, Constants.keyMoneyBalance, String.valueOf(AppUtils.subtractAmount(balance, activity.differenceAmount)));
				Intent intent = new Intent("com.melteza.epark.fragments.RECEIVER_MODIFY_BANLANCE");
				activity.sendBroadcast(intent);
				Intent result = new Intent();
				result.putExtra("timeout", "success");
				activity.setResult(12000, result);
				activity.finish();
				break;
			case 371:
				// Message codes other than 370 and 371 do nothing beyond closing the dialog.
				String message = (String) ((Map<?, ?>) msg.obj).get("msg");
				activity.showToast(message, Toast.LENGTH_LONG);
				break;
		}
	}

}

/*
 * Handles the pay-password reply for the payment details screen. On success it compares
 * differenceAmount with the stored balance, then either sends the order request for the bill's
 * status or offers a recharge through a PromptDialog. On failure it shows the server text.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.PromptDialog;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

/**
 * Handles responses 350 and 351 for PayMentDetailsActivity.
 */
class PayMentDetailsPayPwdHandler implements MessageCallback {
	
	final PayMentDetailsActivity activity;
	
	PayMentDetailsPayPwdHandler(PayMentDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onMessage(Message msg) {
		// Any open loading dialog is closed first, whatever the response code.
		if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
			activity.alertDialog.dismiss();
		}
		switch (msg.what) {
			case 350:
				// 判断账户中的余额是否小于费用的差额
				float balance = Float.parseFloat(PrefsHelper.getString(activity, Constants.keyMoneyBalance));
				// Payment goes ahead only when the difference is strictly below the stored
				// balance; an equal balance opens the recharge prompt. The stored balance must
				// parse as a float.
				if (activity.differenceAmount < balance) {
					// A difference of 12.5 against a balance of 20.0 lands here, while 20.0
					// against 20.0 goes to the recharge prompt. The new loading dialog is kept in
					// alertDialog so the next reply handler can close it.
					activity.alertDialog = AppUtils.showLoadingDialog(activity);
					// Status 3 and status 4 each send a different request; any other status sends
					// none.
					if (Integer.parseInt(activity.payInfo.get("status").toString())==3)
					ApiClient.expireUnpaidOrder(activity, PrefsHelper.getString(activity, Constants.keySessionId), activity.payInfo.get("id").toString());
					else if (Integer.parseInt(activity.payInfo.get("status").toString())==4) {
						// status is parsed from text on each comparison, and the bill's id is sent
						// as text.
						ApiClient.markPayUncommitted(activity, PrefsHelper.getString(activity, Constants.keySessionId), activity.payInfo.get("id").toString());
					}
				} else {
					// The prompt is rebuilt on every insufficient balance and kept in
					// payConfirmDialog, with a PayMentDetailsRechargeDialogCallback for this
					// activity as its listener.
					activity.payConfirmDialog = new PromptDialog(activity, R.style.dialog, activity.getResources().getString(R.string.tet_is_recharge), R.drawable.ic_error);
					activity.payConfirmDialog.setListener(new PayMentDetailsRechargeDialogCallback(activity));
					activity.payConfirmDialog.show();
				}
				break;
			case 351:
				// On 351, msg.obj must be a map holding a "msg" text.
				String message = (String) ((Map<?, ?>) msg.obj).get("msg");
				activity.showToast(message, Toast.LENGTH_LONG);
				break;
		}
	}

}

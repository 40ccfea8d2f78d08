/*
 * Handles the renewal payment reply. On 360 it subtracts the fee from the stored balance,
 * broadcasts the change and closes the screen; on 361 it shows the server text and the screen
 * stays open.
 */
package com.melteza.epark.activities;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

/**
 * 支付结果处理
 * 
 */
class ParkingSettingRenewHandler implements MessageCallback {

	ParkingSettingRenewHandler(ParkingSettingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Same balance update as the pay handler, but the screen finishes without setting a result.
	 */
	@Override
	public void onMessage(Message msg) {
		// Any dialog still open is closed before the code is examined.
		if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
			activity.alertDialog.dismiss();
		}
		switch (msg.what) {
		case 360:
			activity.showToastRes(R.string.parking_ok, Toast.LENGTH_LONG);

			// "20.0" stored with a fee of 5.0 is saved back as "15.0".
			float bal = Float.parseFloat(PrefsHelper.getString(activity,
					Constants.keyMoneyBalance));
			// The balance must be stored as a number, because parseFloat throws on an empty or
			// non-numeric value. calculateFee is called again here rather than taken from the
			// reply.
			PrefsHelper.putString(
					activity,
					Constants.keyMoneyBalance,
					String.valueOf(bal
							- activity.calculateFee()));

			// Screens listening for this action can re-read the stored balance.
			Intent balanceIntent = new Intent("com.melteza.epark.fragments.RECEIVER_MODIFY_BANLANCE");
			activity.sendBroadcast(balanceIntent);
			// finish runs last, after the balance is saved and the broadcast is sent.
			activity.finish();
			break;
		case 361:
			@SuppressWarnings("unchecked")
			Map<String, String> renewErrorMap = (Map<String, String>) msg.obj;
			// On 361 msg.obj is a map of strings with the text under msg; other codes only close
			// the dialog.
			activity.showToast(renewErrorMap.get("msg"), Toast.LENGTH_LONG);
			break;
		}
	}

	private final ParkingSettingActivity activity;
}

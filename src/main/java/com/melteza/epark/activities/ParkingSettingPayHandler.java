/*
 * Handles the payment result. On 260 it confirms success, subtracts the current fee from the
 * stored balance, broadcasts the change, optionally sets a result for the caller, and closes. On
 * 261 it shows the server's error text.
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
 * 支付处理
 * 
 */
class ParkingSettingPayHandler implements MessageCallback {

	ParkingSettingPayHandler(ParkingSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(Message msg) {
		if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
			activity.alertDialog.dismiss();
		}
		switch (msg.what) {
		case 260:
			activity.showToastRes(R.string.parking_ok, Toast.LENGTH_LONG);

			// The new balance is the stored balance minus the fee from the current wheel
			// selection. For example, 10.0 with a fee of 2.5 stores "7.5".
			float bal = Float.parseFloat(PrefsHelper.getString(activity,
					Constants.keyMoneyBalance));
			PrefsHelper.putString(
					activity,
					Constants.keyMoneyBalance,
					String.valueOf(bal
							- activity.calculateFee()));

			// Receivers registered for this action can then redisplay the updated balance.
			Intent balanceIntent = new Intent("com.melteza.epark.fragments.RECEIVER_MODIFY_BANLANCE");
			activity.sendBroadcast(balanceIntent);

			// The result code 11000 with extra no_pay=success is set only when orderData exists.
			if (activity.orderData != null) {
				Intent intent = new Intent();
				intent.putExtra("no_pay", "success");
				activity.setResult(11000, intent);
			}
			activity.finish();
			break;
		case 261:
			@SuppressWarnings("unchecked")
			Map<String, String> payErrorMap = (Map<String, String>) msg.obj;
			activity.showToast(payErrorMap.get("msg"), Toast.LENGTH_LONG);
			break;
		}
	}

	private final ParkingSettingActivity activity;
}

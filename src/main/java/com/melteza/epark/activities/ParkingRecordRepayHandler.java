/*
 * Message callback for the repayment request: it dismisses any showing loading dialog, then on
 * code 370 updates the locally stored balance, broadcasts the change and finishes the record
 * screen with result code 10000; on code 371 it shows the server's msg text.
 */
package com.melteza.epark.activities;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.MessageCallback;

import java.io.Serializable;
import java.util.Map;

class ParkingRecordRepayHandler implements MessageCallback {
	
	final ParkingRecordDetailsActivity activity;
	
	ParkingRecordRepayHandler(ParkingRecordDetailsActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		Map<String, Object> map;
		switch (msg.what) {
		// 补缴请求成功
		case 370:
			activity.showToast("补缴成功", Toast.LENGTH_LONG);
			
			// 更新账户余额
			float paid = Float.parseFloat(activity.record
					.get("paid_money").toString());
			float cost = Float.parseFloat(activity.record
					.get("cost").toString());
			float stored = Float.parseFloat(PrefsHelper.getString(
					activity, Constants.keyMoneyBalance));
			// Deducts cost minus paid_money from the stored balance; for example 20 stored, cost
			// 12.5 and paid 5 leaves 12.5.
			PrefsHelper.putString(activity,
					Constants.keyMoneyBalance,
					String.valueOf(AppUtils.subtractAmount(stored, AppUtils.subtractAmount(cost, paid))));

			// Sent so receivers registered for this action can refresh the balance they show.
			Intent balanceIntent = new Intent("com.melteza.epark.fragments.RECEIVER_MODIFY_BANLANCE");
			activity.sendBroadcast(balanceIntent);
			
			Intent intent = new Intent();
			intent.putExtra("pay_time_out", "success");
			// The record map goes back to the caller together with the success flag under
			// pay_time_out.
			intent.putExtra("parkingRecorde", (Serializable)activity.record);
			activity.setResult(10000, intent);
			activity.finish();
			break;
		// 补缴请求失败
		case 371:
			map = (Map<String, Object>) msg.obj;
			activity.showToast((String) map.get("msg"),
					Toast.LENGTH_LONG);
			break;
		default:
			break;
		}
	}
}

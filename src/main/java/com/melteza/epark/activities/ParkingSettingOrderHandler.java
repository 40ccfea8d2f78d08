/*
 * Reacts to the result message of a parking order request. Code 350 turns the wheel selection into
 * a duration and either renews an existing order or parks a new slot. Code 351 shows the server's
 * error text.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.widget.Toast;

import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

/**
 * 下订单处理
 * 
 */
class ParkingSettingOrderHandler implements MessageCallback {

	ParkingSettingOrderHandler(ParkingSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(Message msg) {
		// This runs for every message code, so the earlier loading dialog is gone before case 350
		// may show a new one.
		if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
			activity.alertDialog.dismiss();
		}
		switch (msg.what) {
		case 350:
			// Total minutes are extractNumber of the selected hour label times 60, plus that of
			// the minute label. For example, 2 and 30 give 150.
			int hour = Integer.parseInt(AppUtils
					.extractNumber(activity.hourLabels[activity.hourIndex])) * 60;
			int minute = Integer.parseInt(AppUtils
					.extractNumber(activity.minuteLabels[activity.minuteIndex])) + hour;

			activity.alertDialog = AppUtils.showLoadingDialog(activity);
			// 处理预支付逻辑
			if (activity.orderData != null
					&& activity.orderData.containsKey("orderId")) {
				String orderMainId = activity.orderData.get("orderId")
						.toString();
				ApiClient.renewParkingOrder(activity, PrefsHelper.getString(activity,
						Constants.keySessionId), orderMainId,
						String.valueOf(minute));
			} else {

				ApiClient.parkSlot(
						activity,
						PrefsHelper.getString(activity,
								Constants.keySessionId),
						activity.berthNumberView.getEditNumber(), minute);
			}
			break;
		case 351:
			@SuppressWarnings("unchecked")
			Map<String, String> orderErrorMap = (Map<String, String>) msg.obj;
			// The error map's "msg" entry is shown as-is in a long toast.
			activity.showToast(orderErrorMap.get("msg"), Toast.LENGTH_LONG);
			break;
		}
	}

	private final ParkingSettingActivity activity;
}

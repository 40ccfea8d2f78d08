/*
 * Handles the reply to the slot-number check sent by ParkingSettingBerthInputListener. A success
 * chooses between frontLayout, which shows the fee, and backLayout, which shows the agreement. A
 * failure shows the server text.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

class ParkingSettingSlotCheckHandler implements MessageCallback {
	
	final ParkingSettingActivity activity;
	
	ParkingSettingSlotCheckHandler(ParkingSettingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Handles 270 and 271. 270 keeps the price info on the activity, and 271 resets it to null.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		// The loading dialog stored by the check request is closed for every code.
		if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
			activity.alertDialog.dismiss();
		}
		Map<String, Object> map;
		switch (msg.what) {
		case 270:
			activity.priceInfo = (Map<String, Object>) msg.obj;
			activity.showToastRes(R.string.parking_slot_ok, Toast.LENGTH_LONG);
			// 根据 pay_type 显示对应的页面
			if (activity.priceInfo.containsKey("pay_type")) {
				// pay_type 0, or no pay_type at all, shows the fee panel; 1 shows the agreement.
				// Other values change neither. pay_type must parse as an int.
				int payMethod = Integer.parseInt(activity.priceInfo
						.get("pay_type").toString());
				if (payMethod == 0) {
					activity.frontLayout.setVisibility(View.VISIBLE);
					activity.backLayout.setVisibility(View.GONE);
					activity.showFee(activity.calculateFee());
					// return and break end the same way here, since nothing follows the switch.
					return;
				} else if (payMethod == 1) {
					// showAgreement runs before the panels swap, whereas the fee path sets
					// visibility first.
					activity.showAgreement();
					activity.frontLayout.setVisibility(View.GONE);
					activity.backLayout.setVisibility(View.VISIBLE);
					return;
				}
			} else {
				// A reply without pay_type takes the fee path, the same as pay_type 0.
				activity.frontLayout.setVisibility(View.VISIBLE);
				activity.backLayout.setVisibility(View.GONE);
				activity.showFee(activity.calculateFee());
			}
			break;
		case 271:
			activity.priceInfo = null;
			map = (Map<String, Object>) msg.obj;
			// On 271 msg.obj is a map with the server text under msg.
			activity.showToast((String) map.get("msg"), Toast.LENGTH_LONG);
			break;
		default:
			break;
		}
	}
}

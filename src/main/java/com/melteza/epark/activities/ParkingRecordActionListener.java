/*
 * Handles the action button on a parking record details screen by branching on the activity's
 * status field; any status other than 2 or 3 does nothing. Status 2 opens parking settings for a
 * result with request code 10002, passing selected record fields, and status 3 asks for the pay
 * password.
 */
package com.melteza.epark.activities;

import android.view.View;

import com.melteza.epark.R;
import com.melteza.epark.view.PayPasswordDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

class ParkingRecordActionListener implements View.OnClickListener {
	
	final ParkingRecordDetailsActivity activity;
	
	ParkingRecordActionListener(ParkingRecordDetailsActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View actionView) {
		Map<String, Object> arg;
		// 根据订单的状态进行处理：收费中，本次补缴
		switch (activity.status) {
		case 2:
			arg = new HashMap<String, Object>();
			arg.put("orderId", activity.record.get("id"));
			arg.put("slot_no", activity.record.get("slot_no"));
			arg.put("first_time", activity.record.get("first_time"));
			arg.put("first_price", activity.record.get("first_price"));
			arg.put("last_price", activity.record.get("last_price"));			
			// The record's paid_time value travels under the key paid_minute.
			arg.put("paid_minute", activity.record.get("paid_time"));
			activity.openActivityForResult(ParkingSettingActivity.class,
					10002, "data", (Serializable) arg);
			break;
		// 补缴
		case 3:
			// 查询余额是否充足，充足则补缴，否则提示充值
			if (activity.payPasswordDialog == null) {
				// Created once and cached on the activity, so later clicks reuse the same dialog
				// and listener.
				activity.payPasswordDialog = new PayPasswordDialog(activity,
						R.style.dialog);
				activity.payPasswordDialog
						.setListener(new ParkingRecordPasswordListener(activity));
			}
			activity.payPasswordDialog.show();
			break;
		default:
			break;
		}
	}
}

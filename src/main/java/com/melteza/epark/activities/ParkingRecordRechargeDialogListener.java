/*
 * Confirm handler for the recharge prompt that decides where to send the user based on the stored
 * pay-password flag.
 */
package com.melteza.epark.activities;

import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.PromptListener;

class ParkingRecordRechargeDialogListener implements PromptListener {

	final ParkingRecordDetailsActivity activity;
	
	ParkingRecordRechargeDialogListener(ParkingRecordDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		String hasPayPwd = PrefsHelper.getString(activity, Constants.keyHasPayPwd);
		// A missing flag or the string false opens pay-password setup; any other value goes
		// straight to recharging.
		if (hasPayPwd == null || hasPayPwd.equals("false")) {
			activity.openActivity(SettingPayBackActivity.class, false, null, null);
		} else {
			activity.openActivity(ReChargeActivity.class, false, null, null);
		}
	}
}

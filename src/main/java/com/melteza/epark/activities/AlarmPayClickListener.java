/*
 * Click handler on the alarm screen that sends the user either to payment-password setup or to
 * recharge, based on a flag read from stored preferences.
 */
package com.melteza.epark.activities;

import android.view.View;

import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

class AlarmPayClickListener implements View.OnClickListener {
	private final AlarmActivity activity;

	AlarmPayClickListener(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String hasPayPwd = PrefsHelper.getString(activity, Constants.keyHasPayPwd);
		// A missing flag is treated the same as "false"; any other stored value, not only "true",
		// leads to the recharge screen.
		if (hasPayPwd == null||hasPayPwd.equals("false")) {
			activity.openActivity(SettingPayBackActivity.class,true,null,null);
		} else {
			activity.openActivity(ReChargeActivity.class,true,null,null);
		}
	}
}

/*
 * Sends the typed pay password for checking, along with the stored session id. Before that it
 * stores a loading dialog in the activity's alertDialog, which the activity's message handlers
 * dismiss when a reply arrives.
 */
package com.melteza.epark.activities;

import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.PayPasswordListener;

class ParkingSettingPwdDialogCallback implements PayPasswordListener {

	ParkingSettingPwdDialogCallback(ParkingSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPasswordEntered(String password) {
		activity.alertDialog = AppUtils.showLoadingDialog(activity);
		ApiClient.checkPayPwd(activity,
				PrefsHelper.getString(activity, Constants.keySessionId),
				password);
	}

	private final ParkingSettingActivity activity;
}

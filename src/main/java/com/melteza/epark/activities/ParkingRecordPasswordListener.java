/*
 * Receives the pay password entered in the record screen's dialog and sends it, with the saved
 * session id, to the server for checking.
 */
package com.melteza.epark.activities;

import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.PayPasswordListener;

// 密码输入完成
class ParkingRecordPasswordListener implements PayPasswordListener {
	
	final ParkingRecordDetailsActivity activity;
	
	ParkingRecordPasswordListener(ParkingRecordDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPasswordEntered(String password) {
		// Kept on the activity, where the record screen's message handlers look for it and dismiss
		// it.
		activity.loadingDialog = AppUtils.showLoadingDialog(activity);
		ApiClient.checkPayPwd(activity, PrefsHelper.getString(activity,
				Constants.keySessionId), password);
	}
}

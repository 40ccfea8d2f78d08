/*
 * When the user finishes entering a pay password, shows a loading dialog and sends the password
 * with the stored session id to ApiClient.checkPayPwd.
 */
package com.melteza.epark.activities;

import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.PayPasswordListener;

class PayMentDetailsPasswordCallback implements PayPasswordListener {
	
	final PayMentDetailsActivity activity;
	
	PayMentDetailsPasswordCallback(PayMentDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPasswordEntered(String password) {
		// Kept on the activity so the result handlers, which dismiss activity.alertDialog, can
		// close it.
		activity.alertDialog = AppUtils.showLoadingDialog(activity);
		ApiClient.checkPayPwd(activity, PrefsHelper.getString(activity, Constants.keySessionId), password);
	}

}

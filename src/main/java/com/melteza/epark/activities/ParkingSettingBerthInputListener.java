/*
 * Sends the slot text typed on the parking settings screen to the server for checking, together
 * with the session id read from preferences.
 */
package com.melteza.epark.activities;

import android.text.TextUtils;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.OnNumberEnteredListener;

class ParkingSettingBerthInputListener implements OnNumberEnteredListener {

	ParkingSettingBerthInputListener(ParkingSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNumberEntered(int number, String text) {
		// Empty input, or input shorter than six characters, shows invalid_pwd and sends nothing.
		if (!TextUtils.isEmpty(text) && text.length() >= 6) {
			// Kept in alertDialog so a result handler can dismiss it once the verification reply
			// comes back.
			activity.alertDialog = AppUtils.showLoadingDialog(activity);
			// The exact text is sent, so input 123456 goes out as that string; the reply is
			// handled by a message handler.
			ApiClient
					.checkSlotNo(activity, PrefsHelper.getString(activity,
							Constants.keySessionId), text);
		} else {
			// The toast uses the invalid_pwd string resource, so a slot number that is too short
			// shows that text.
			activity.showToastRes(R.string.invalid_pwd, Toast.LENGTH_LONG);
		}
	}

	/**
	 * The screen whose dialog and toasts this listener drives.
	 */
	private final ParkingSettingActivity activity;
}

/*
 * First registration step. It checks the phone number and then the agreement checkbox, and only
 * then shows a progress dialog and asks the server to send a registration code.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;

class RegisterSendCodeClickListener implements View.OnClickListener {
	
	final RegisterActivity activity;
	
	RegisterSendCodeClickListener(RegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String mobile = activity.usernameEdit.getText().toString();
		if (!AppUtils.isMobile(mobile)) {
			activity.showToastRes(R.string.invalid_mobile, Toast.LENGTH_LONG);
			return;
		}
		if (!activity.agreementImage.isSelected()) {
			activity.showToastRes(R.string.invalid_agreement, Toast.LENGTH_LONG);
			return;
		}
		
		// Stored on the activity so RegisterSendCodeResultHandler can dismiss it when the reply
		// arrives.
		activity.progressDialog = AppUtils.showLoadingDialog(activity);
		ApiClient.sendRegisterCode(activity, mobile);
	}
}

/*
 * Code verification step of registration. It rejects an empty code, then shows a progress dialog
 * and sends the trimmed mobile number and code to ApiClient.checkRegisterCode.
 */
package com.melteza.epark.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;

class RegisterVerifySubmitClickListener implements View.OnClickListener {
	
	final RegisterActivity activity;
	
	RegisterVerifySubmitClickListener(RegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String code = activity.codeEdit.getText().toString().trim();
		// A code made only of spaces becomes empty after trimming and is rejected here.
		if (TextUtils.isEmpty(code)) {
			activity.showToastRes(R.string.input_empty, Toast.LENGTH_LONG);
			return;
		}
		activity.progressDialog = AppUtils.showLoadingDialog(activity);
		ApiClient.checkRegisterCode(activity, activity.usernameEdit.getText().toString().trim(), code);
	}

}

/*
 * Final registration step. It checks both password fields, then shows a progress dialog and sends
 * the trimmed mobile number, the trimmed code and the untrimmed password to ApiClient.register.
 * Each failed check shows one toast and stops.
 */
package com.melteza.epark.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;

class RegisterSubmitClickListener implements View.OnClickListener {
	
	final RegisterActivity activity;
	
	RegisterSubmitClickListener(RegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String password = activity.pwdEdit.getText().toString();
		String againPassword = activity.pwdAgainEdit.getText().toString();
		if (TextUtils.isEmpty(password) || TextUtils.isEmpty(againPassword)) {
			activity.showToastRes(R.string.input_empty, Toast.LENGTH_LONG);
			return;
		}
		// Lengths from 6 to 16 inclusive pass. For example, "abc12" with 5 characters fails, and
		// so does any entry of 17 characters.
		if (password.length() < 6 || password.length() > 16) {
			activity.showToastRes(R.string.invalid_pwd, Toast.LENGTH_LONG);
			return;
		}
		if (againPassword.length() < 6 || againPassword.length() > 16) {
			activity.showToastRes(R.string.invalid_pwd, Toast.LENGTH_LONG);
			return;
		}
		// Rejects passwords made only of digits or only of letters, so "12345678" and "abcdefgh"
		// fail while "abc12345" passes these two tests.
		if (AppUtils.isDigitsOnly(password) || AppUtils.isAllLetters(password) || AppUtils.isIllegalPassword(password)) {
			activity.showToastRes(R.string.invalid_pwd, Toast.LENGTH_LONG);
			return;
		}
		if (AppUtils.isDigitsOnly(againPassword) || AppUtils.isAllLetters(againPassword) || AppUtils.isIllegalPassword(againPassword)) {
			activity.showToastRes(R.string.invalid_pwd, Toast.LENGTH_LONG);
			return;
		}
		// Equality is checked last, so a mismatch is reported only when both entries are valid on
		// their own.
		if (!password.equals(againPassword)) {
			activity.showToastRes(R.string.input_pwd_different, Toast.LENGTH_LONG);
			return;
		}
		activity.progressDialog = AppUtils.showLoadingDialog(activity);
		ApiClient.register(activity, activity.usernameEdit.getText().toString().trim(), activity.codeEdit.getText().toString().trim(), password);
	}

}

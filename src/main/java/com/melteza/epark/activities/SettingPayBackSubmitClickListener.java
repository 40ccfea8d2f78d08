/*
 * Checks the two payment password fields and, if they pass, sends the password through ApiClient
 * with the saved session id. The loading dialog opened here stays up after the request is sent;
 * this code dismisses it only when no session id is found.
 */
package com.melteza.epark.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

class SettingPayBackSubmitClickListener implements View.OnClickListener {
	private final SettingPayBackActivity activity;

	SettingPayBackSubmitClickListener(SettingPayBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String payPwd = activity.payPwdEdit.getText().toString().trim();
		String rePayPwd = activity.rePayPwdEdit.getText().toString().trim();

		// The checks run in order: empty, then length, then match. For "12345" and "654321", for
		// example, the length message shows before any mismatch is checked.
		if (TextUtils.isEmpty(payPwd) || TextUtils.isEmpty(rePayPwd)) {
			activity.showToastRes(R.string.input_empty, Toast.LENGTH_LONG);
		} else if (payPwd.length() != 6 || rePayPwd.length() != 6) { //判断两次输入密码长度是否正确
			activity.showToastRes(R.string.edt_mod_paypwd_text, Toast.LENGTH_LONG);
		} else if (!payPwd.equals(rePayPwd)) {
			activity.showToastRes(R.string.pwd_not_equals, Toast.LENGTH_LONG);

		} else {
			// The dialog is stored on the activity so the missing-session branch below, or later
			// reply handling, can dismiss it.
			activity.progressDialog = AppUtils.showLoadingDialog(activity);
			String sessionId = PrefsHelper.getString(activity, Constants.keySessionId);

			// A missing or empty session id skips the request, closes the dialog and only shows a toast.
			if (!TextUtils.isEmpty(sessionId)) {
				// Only payPwd is sent, because at this point it is known to equal rePayPwd.
				ApiClient.setPayPwd(activity, sessionId, payPwd);
			} else { //获取用户登录信息失败
				activity.progressDialog.dismiss();
				activity.showToastRes(R.string.parking_no_login, Toast.LENGTH_LONG);
			}
		}
	}
}

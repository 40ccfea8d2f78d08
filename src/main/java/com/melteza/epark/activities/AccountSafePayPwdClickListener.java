/*
 * Handles a click on the pay-password entry of the account-safety screen. It reads the stored
 * has-pay-password flag and opens ModifyPayPwdActivity if a password is set; otherwise it shows a
 * toast saying none is set.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

class AccountSafePayPwdClickListener implements View.OnClickListener {

	AccountSafePayPwdClickListener(AccountSafeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String hasPayPwd = PrefsHelper.getString(activity,
				Constants.keyHasPayPwd);
		// Only the exact string "true" counts as set; a null or any other stored value leads to
		// the toast.
		if (hasPayPwd != null && hasPayPwd.equals("true")) {
			activity.openActivity(ModifyPayPwdActivity.class,
					true, null, null);
		} else {
			activity.showToastRes(R.string.paypwd_is_not_set,
					Toast.LENGTH_LONG);
		}
	}

	private final AccountSafeActivity activity;
}

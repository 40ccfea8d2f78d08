/*
 * Handles the pay button on the payment details screen. Without a stored pay password it opens the
 * setup screen. Otherwise it shows the password dialog, whose listener is a
 * PayMentDetailsPasswordCallback for this activity.
 */
package com.melteza.epark.activities;

import android.text.TextUtils;
import android.view.View;

import com.melteza.epark.R;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.PayPasswordDialog;

class PayMentDetailsPayClickListener implements View.OnClickListener {
	
	final PayMentDetailsActivity activity;
	
	PayMentDetailsPayClickListener(PayMentDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The flag is stored as text and read again on each click.
		String hasPayPwd = PrefsHelper.getString(activity, Constants.keyHasPayPwd);
		// Any value except the exact text "true" counts as no pay password, so the setup screen
		// opens first.
		if (TextUtils.isEmpty(hasPayPwd) || !hasPayPwd.equals("true")) {
			// The isrecharge extra is passed as the text false.
			activity.openActivity(SettingPayBackActivity.class, false, "isrecharge", "false");
		} else {
			// The password dialog is built once and reused on later clicks, so it keeps a single
			// listener.
			if (activity.payPwdDialog == null) {
				activity.payPwdDialog = new PayPasswordDialog(activity, R.style.dialog);
				activity.payPwdDialog.setListener(new PayMentDetailsPasswordCallback(activity));
			}
			// show runs on every click, whether the dialog was just built or reused.
			activity.payPwdDialog.show();
		}
	}

}

/*
 * Back handler that finishes SettingPayBackActivity without submitting the payment password.
 */
package com.melteza.epark.activities;

import android.view.View;

class SettingPayBackBackClickListener implements View.OnClickListener {
	private final SettingPayBackActivity activity;

	SettingPayBackBackClickListener(SettingPayBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

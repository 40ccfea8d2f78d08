/*
 * Click handler that finishes BindingBankActivity and removes it from the back stack.
 */
package com.melteza.epark.activities;

import android.view.View;

class BindingBankClickListener implements View.OnClickListener {
	private final BindingBankActivity activity;

	BindingBankClickListener(BindingBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

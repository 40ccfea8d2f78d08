/*
 * Closes the payment screen by finishing the activity given to the constructor.
 */
package com.melteza.epark.activities;

import android.view.View;

class PayMentCloseClickListener implements View.OnClickListener {

	PayMentCloseClickListener(PayMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

	private final PayMentActivity activity;
}

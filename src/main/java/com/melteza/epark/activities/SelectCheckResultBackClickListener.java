/*
 * Back handler that finishes SelectCheckResultActivity and returns no result.
 */
package com.melteza.epark.activities;

import android.view.View;

class SelectCheckResultBackClickListener implements View.OnClickListener {
	private final SelectCheckResultActivity activity;

	SelectCheckResultBackClickListener(SelectCheckResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

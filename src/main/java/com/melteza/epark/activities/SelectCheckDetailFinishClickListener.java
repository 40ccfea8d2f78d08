/*
 * Click handler that finishes SelectCheckDetailActivity without starting a search.
 */
package com.melteza.epark.activities;

import android.view.View;

class SelectCheckDetailFinishClickListener implements View.OnClickListener {
	private final SelectCheckDetailActivity activity;

	SelectCheckDetailFinishClickListener(SelectCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

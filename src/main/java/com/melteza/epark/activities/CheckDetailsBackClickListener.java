/*
 * Click handler that finishes CheckDetailsActivity and passes no result back.
 */
package com.melteza.epark.activities;

import android.view.View;

/**
 * 返回
 */
class CheckDetailsBackClickListener implements View.OnClickListener {
	private final CheckDetailsActivity activity;

	CheckDetailsBackClickListener(CheckDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

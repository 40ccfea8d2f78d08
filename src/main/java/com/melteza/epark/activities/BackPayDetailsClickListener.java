/*
 * Click handler that finishes BackPayDetailsActivity and removes it from the back stack.
 */
package com.melteza.epark.activities;

import android.view.View;

class BackPayDetailsClickListener implements View.OnClickListener {
	private final BackPayDetailsActivity activity;

	BackPayDetailsClickListener(BackPayDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Closes ComplaintActivity when the attached view is clicked, without sending anything.
 */
package com.melteza.epark.activities;

import android.view.View;

class ComplaintBackListener implements View.OnClickListener {

	final ComplaintActivity activity;

	ComplaintBackListener(ComplaintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

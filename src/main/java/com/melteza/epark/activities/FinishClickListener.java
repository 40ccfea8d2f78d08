/*
 * Closes CheckListActivity when the attached view is clicked.
 */
package com.melteza.epark.activities;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final CheckListActivity activity;

	FinishClickListener(CheckListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

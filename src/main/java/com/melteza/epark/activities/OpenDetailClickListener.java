/*
 * Opens SelectCheckDetailActivity through CheckListActivity's openActivity helper on click,
 * passing false and two nulls.
 */
package com.melteza.epark.activities;

import android.view.View;

class OpenDetailClickListener implements View.OnClickListener {

	final CheckListActivity activity;

	OpenDetailClickListener(CheckListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(SelectCheckDetailActivity.class, false, null, null);
	}

}

/*
 * Click listener that finishes RemindSetActivity, closing the reminder settings screen.
 */
package com.melteza.epark.activities;

import android.view.View;

class RemindSetCloseListener implements View.OnClickListener {
	
	final RemindSetActivity activity;
	
	RemindSetCloseListener(RemindSetActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

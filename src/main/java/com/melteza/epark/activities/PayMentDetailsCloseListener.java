/*
 * Click listener that finishes the PayMentDetailsActivity it was built with, closing that screen.
 */
package com.melteza.epark.activities;

import android.view.View;

class PayMentDetailsCloseListener implements View.OnClickListener {
	
	final PayMentDetailsActivity activity;
	
	PayMentDetailsCloseListener(PayMentDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

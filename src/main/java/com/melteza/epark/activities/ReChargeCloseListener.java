/*
 * Click listener that finishes ReChargeActivity, closing the recharge screen.
 */
package com.melteza.epark.activities;

import android.view.View;

class ReChargeCloseListener implements View.OnClickListener {
	
	final ReChargeActivity activity;
	
	ReChargeCloseListener(ReChargeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

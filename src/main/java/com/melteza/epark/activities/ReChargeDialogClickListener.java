/*
 * Click listener that shows the activity's chargeDialog. That dialog must already exist before the
 * first click.
 */
package com.melteza.epark.activities;

import android.view.View;

class ReChargeDialogClickListener implements View.OnClickListener {
	
	final ReChargeActivity activity;
	
	ReChargeDialogClickListener(ReChargeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.chargeDialog.show();
	}

}

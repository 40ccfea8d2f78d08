/*
 * Click listener that shows the activity's timePickerDialog. That dialog must exist before the
 * first click.
 */
package com.melteza.epark.activities;

import android.view.View;

class RemindSetShowDialogListener implements View.OnClickListener {
	
	final RemindSetActivity activity;
	
	RemindSetShowDialogListener(RemindSetActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.timePickerDialog.show();
	}

}

/*
 * Shows the activity's typeDialog when the picker view is clicked, so typeDialog has to exist
 * before the first click.
 */
package com.melteza.epark.activities;

import android.view.View;

class ComplaintPickerClickListener implements View.OnClickListener {

	final ComplaintActivity activity;

	ComplaintPickerClickListener(ComplaintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.typeDialog.show();
	}

}

/*
 * Puts the reminder time picked in the option dialog into remindTimeText and switches that text to
 * the normal gray color.
 */
package com.melteza.epark.activities;

import com.melteza.epark.R;
import com.melteza.epark.view.OptionListener;

class RemindSetTextCallback implements OptionListener {
	
	final RemindSetActivity activity;
	
	RemindSetTextCallback(RemindSetActivity activity){
		this.activity = activity;
	}

	@Override
	public void onOptionSelected(String complaint) {
		activity.remindTimeText.setText(complaint);
		activity.remindTimeText.setTextColor(activity.getResources().getColor(R.color.gray_text));
	}

}

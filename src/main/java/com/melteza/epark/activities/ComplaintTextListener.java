/*
 * Writes the option chosen in a picker into the activity's typeText, which ComplaintSubmitListener
 * later reads and converts with typeToCode.
 */
package com.melteza.epark.activities;

import com.melteza.epark.view.OptionListener;

class ComplaintTextListener implements OptionListener {

	final ComplaintActivity activity;

	ComplaintTextListener(ComplaintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionSelected(String type){
		activity.typeText.setText(type);
	}

}

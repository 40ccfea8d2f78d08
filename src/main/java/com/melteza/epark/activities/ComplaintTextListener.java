package com.melteza.epark.activities;

import com.melteza.epark.view.ComplaintListener;

class ComplaintTextListener implements ComplaintListener {

	final ComplaintActivity activity;

	ComplaintTextListener(ComplaintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplaintSelected(String type){
		activity.typeText.setText(type);
	}

}

package com.melteza.epark.activities;

import android.view.View;

import com.melteza.epark.R;

class RemindSetToggleClickListener implements View.OnClickListener {
	
	final RemindSetActivity activity;
	
	RemindSetToggleClickListener(RemindSetActivity activity){
		this.activity = activity;
	}
	/**
	 * One counter is shared by all four toggles, so a click on one switch changes the count the
	 * next switch sees.
	 */
	int clickCount = 0;

	@Override
	public void onClick(View v) {
		// The count goes up before toggleSwitch runs, so the first click passes 1.
		clickCount++;
		switch (v.getId()) {
			case R.id.toggle_image1:
				activity.toggleSwitch(clickCount, activity.toggleImage1, null, activity.toggleImage1);
				break;
			case R.id.toggle_image2:
				activity.toggleSwitch(clickCount, activity.toggleImage2, null, activity.toggleImage2);
				break;
			case R.id.toggle_imageView3:
				activity.toggleSwitch(clickCount, activity.toggleImage3, null, activity.toggleImage3);
				break;
			case R.id.toggle_imageView4:
				activity.toggleSwitch(clickCount, activity.toggleImage4, null, activity.toggleImage4);
				break;
		}
	}

}

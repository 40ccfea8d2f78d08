/*
 * Click listener for the four reminder toggles: ring, vibrate, notify and end-vibrate. Each click
 * increments clickCount and passes it, with the matching toggle view, to activity.toggleSwitch.
 */
package com.melteza.epark.activities;

import android.view.View;

import com.melteza.epark.R;

class RemindSetToggleClickListener implements View.OnClickListener {
	
	final RemindSetActivity activity;
	
	RemindSetToggleClickListener(RemindSetActivity activity){
		this.activity = activity;
	}
	/**
	 * One counter is shared by all four toggles, so a click on any toggle raises the count passed
	 * for every other one.
	 */
	int clickCount = 0;

	@Override
	public void onClick(View v) {
		clickCount++;
		switch (v.getId()) {
			case R.id.toggle_image1:
				activity.toggleSwitch(clickCount, activity.ringToggle, null, activity.ringToggle);
				break;
			case R.id.toggle_image2:
				activity.toggleSwitch(clickCount, activity.vibrateToggle, null, activity.vibrateToggle);
				break;
			case R.id.toggle_imageView3:
				activity.toggleSwitch(clickCount, activity.notifyToggle, null, activity.notifyToggle);
				break;
			case R.id.toggle_imageView4:
				activity.toggleSwitch(clickCount, activity.endVibrateToggle, null, activity.endVibrateToggle);
				break;
		}
	}

}

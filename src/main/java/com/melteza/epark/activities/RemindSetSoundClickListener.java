/*
 * Forwards taps on the sound control to RemindSetActivity.toggleSwitch, which holds the switching
 * logic; the null last argument is passed as it stands.
 */
package com.melteza.epark.activities;

import android.view.View;

class RemindSetSoundClickListener implements View.OnClickListener {
	private final RemindSetActivity activity;
	/**
	 * Private to this listener and never reset, so a new listener starts again from zero.
	 */
	private int clickCount;

	RemindSetSoundClickListener(RemindSetActivity activity) {
		this.activity = activity;
		clickCount = 0;
	}

	@Override
	public void onClick(View v) {
		// The count starts at zero and grows by one per click; toggleSwitch gets it with the sound
		// toggle and layout.
		clickCount += 1;
		activity.toggleSwitch(clickCount, activity.soundToggle, activity.soundLayout, null);
	}
}

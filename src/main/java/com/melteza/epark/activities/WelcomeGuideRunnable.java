/*
 * Runnable for the welcome screen that opens GuideActivity when it runs and passes no extra data.
 */
package com.melteza.epark.activities;

class WelcomeGuideRunnable implements Runnable {
	private final WelcomeActivity activity;

	WelcomeGuideRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.openActivity(GuideActivity.class, true, null,null);
	}
}

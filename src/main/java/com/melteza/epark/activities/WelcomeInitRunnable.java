/*
 * Runnable that hands control to WelcomeActivity's enterHomeOrLogin when it runs.
 */
package com.melteza.epark.activities;

class WelcomeInitRunnable implements Runnable {
	private final WelcomeActivity activity;

	WelcomeInitRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.enterHomeOrLogin();
	}
}

/*
 * Text-to-speech bridge for the navigation SDK. Speech and state calls go straight to the static
 * BNTTSPlayer, and phone hang-up and calling events are ignored.
 */
package com.melteza.epark.activities;

import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.IBNTTSPlayerListener;

class BNavigatorTtsListener implements IBNTTSPlayerListener {
	private final BNavigatorActivity activity;

	BNavigatorTtsListener(BNavigatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public int playTTSText(String speech, int bPreempt) {
		// The player's own return code is passed back to the caller unchanged.
		return BNTTSPlayer.playTTSText(speech, bPreempt);
	}

	@Override
	public void phoneHangUp() {

	}

	@Override
	public void phoneCalling() {

	}

	@Override
	public int getTTSState() {
		return BNTTSPlayer.getTTSState();
	}
}

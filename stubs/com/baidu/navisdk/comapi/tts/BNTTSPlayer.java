// Stand-in for the Baidu navigation SDK's speech player (speech is a device and is not rebuilt here): it
// "says" a text by logging it.
package com.baidu.navisdk.comapi.tts;

import android.util.Log;

public class BNTTSPlayer {

	public static final int STATE_UNINITIALIZED = 0, STATE_IDLE = 1;

	private static boolean initialized;

	public static void initPlayer() {
		initialized = true;
	}

	/** 1 when said, 0 when the player was not started. */
	public static int playTTSText(String speech, int preempt) {
		if (!initialized) {
			return 0;
		}
		Log.i("BNTTSPlayer", speech);
		return 1;
	}

	public static int getTTSState() {
		return initialized ? STATE_IDLE : STATE_UNINITIALIZED;
	}
}

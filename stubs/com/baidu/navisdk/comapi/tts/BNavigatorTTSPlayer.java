// Stand-in for the Baidu navigation SDK's guidance speech (the SDK is not rebuilt here): the navigator's
// prompts go to the listener the app sets.
package com.baidu.navisdk.comapi.tts;

public class BNavigatorTTSPlayer {

	private static IBNTTSPlayerListener listener;

	public static void setTTSPlayerListener(IBNTTSPlayerListener ttsListener) {
		listener = ttsListener;
	}

	public static int speak(String text) {
		return listener == null ? 0 : listener.playTTSText(text, 0);
	}
}

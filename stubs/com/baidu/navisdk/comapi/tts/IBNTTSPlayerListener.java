// Stand-in for the Baidu navigation SDK's speech player listener (the SDK is not rebuilt here): the
// navigator speaks through it.
package com.baidu.navisdk.comapi.tts;

public interface IBNTTSPlayerListener {

	int playTTSText(String speech, int preempt);

	void phoneHangUp();

	void phoneCalling();

	int getTTSState();
}

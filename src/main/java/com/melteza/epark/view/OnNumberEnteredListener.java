/*
 * Receives a finished berth number; BerthTextWatcher passes flag 1.
 */
package com.melteza.epark.view;

public interface OnNumberEnteredListener {

	void onNumberEntered(int flag, String result);
	
}

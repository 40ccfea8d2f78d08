package com.melteza.epark.util;

import android.util.Log;

import com.melteza.epark.EParkApp;

public class DebugLog {
	public static void debugLog(String TAG, String message) {
		// Logs at info level only while EParkApp.debugLogEnabled is true. Otherwise the message is
		// dropped.
		if (EParkApp.debugLogEnabled) {
			Log.i(TAG, message);
		}
	}

}

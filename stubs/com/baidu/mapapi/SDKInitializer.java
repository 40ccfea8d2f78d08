// Stand-in for the Baidu map SDK's initializer (the SDK is a renderer and is not rebuilt here):
// it only records that the map classes may now be used.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static Context context;

	public static void initialize(Context appContext) {
		// No API key check is made here, unlike the SDK.
		context = appContext.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}

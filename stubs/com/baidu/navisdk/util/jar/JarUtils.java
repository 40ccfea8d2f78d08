// Stand-in for the Baidu navigation SDK's resource access (the SDK's resource pack is not rebuilt here):
// the SDK's views read their resources and layouts from the app that starts the SDK.
package com.baidu.navisdk.util.jar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class JarUtils {

	private static Context context;

	public static void init(Context appContext) {
		context = appContext.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	public static Resources getResources() {
		return context.getResources();
	}

	public static View inflate(Activity activity, int layoutId, ViewGroup root) {
		return LayoutInflater.from(activity).inflate(layoutId, root);
	}
}

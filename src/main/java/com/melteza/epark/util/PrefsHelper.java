/*
 * Gives static access to one SharedPreferences file named Constants.appName: each method builds
 * the shared instance on first use from the context it is given, reads return null, 0 or false for
 * absent keys, and every write commits at once.
 */
package com.melteza.epark.util;

import android.content.Context;
import android.content.SharedPreferences;

// SharedPreferences 读写工具
public class PrefsHelper {

	static private PrefsHelper instance = null;
	/**
	 * prefs and editor are static and set together by the constructor, so whichever one a method
	 * checks, null means the instance hasn't been built yet.
	 */
	static private SharedPreferences prefs = null;
	static private SharedPreferences.Editor editor = null;

	private PrefsHelper(Context context) {
		prefs = context.getSharedPreferences(Constants.appName,
				Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public static PrefsHelper getInstance(Context context) {
		if (instance == null) {
			instance = new PrefsHelper(context);
		}
		return instance;
	}

	public static String getString(Context context, String key) {
		if (prefs == null)
			getInstance(context);
		return prefs.getString(key, null);
	}

	public static void putInt(Context context, String key, int value) {
		if (editor == null)
			getInstance(context);
		editor.putInt(key, value);
		// commit writes to storage before returning and blocks the calling thread meanwhile; its
		// success result is not passed back.
		editor.commit();
	}

	public static void putString(Context context, String key, String value) {
		if (editor == null)
			getInstance(context);
		editor.putString(key, value);
		editor.commit();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		if (editor == null)
			getInstance(context);
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static int getInt(Context context, String key) {
		if (prefs == null)
			getInstance(context);
		return prefs.getInt(key, 0);
	}

	public static void clear(Context context) {
		if (editor == null)
			getInstance(context);
		// Removes every key stored in this file at once.
		editor.clear();
		editor.commit();
	}

	public static boolean getBoolean(Context context, String key) {
		if (prefs == null)
			getInstance(context);
		return prefs.getBoolean(key, false);
	}

}

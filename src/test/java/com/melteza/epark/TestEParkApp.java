/*
 * Test application that resets PrefsHelper's static state before EParkApp starts.
 */
package com.melteza.epark;

import com.melteza.epark.util.PrefsHelper;

import org.robolectric.util.ReflectionHelpers;

/**
 * EParkApp as the manifest names it, for tests: every test gets a new application, so the
 * preferences that PrefsHelper caches process-wide are dropped first (one process runs all tests).
 */
public class TestEParkApp extends EParkApp {

	@Override
	public void onCreate() {
		// The fields are set by name, so renaming instance, prefs or editor in PrefsHelper makes
		// this throw. They are cleared before super.onCreate so startup reads fresh preferences.
		ReflectionHelpers.setStaticField(PrefsHelper.class, "instance", null);
		ReflectionHelpers.setStaticField(PrefsHelper.class, "prefs", null);
		ReflectionHelpers.setStaticField(PrefsHelper.class, "editor", null);
		super.onCreate();
	}
}

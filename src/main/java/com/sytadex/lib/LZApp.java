/*
 * Routes messages from background request threads to screen callbacks. Screens register per
 * message type under their context's hashCode, and dispatchMessage posts a MessageDeliveryTask to
 * the main looper. That task looks the callback up when it runs, so delivery and lookup happen on
 * the main thread.
 */
package com.sytadex.lib;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.io.Serializable;

/**
 * Keeps one table of callbacks per screen (keyed by the hash of the screen's context) and
 * delivers the request threads' messages to them on the main thread.
 */
public class LZApp extends Application {

	/**
	 * The outer key is the screen key and the inner key is Message.what. The field is
	 * package-private so MessageDeliveryTask can read it.
	 */
	final SparseArray<SparseArray<MessageCallback>> callbacks = new SparseArray<SparseArray<MessageCallback>>();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * A later registration of the same message type for the same screen replaces the earlier one.
	 */
	void register(int key, int what, MessageCallback callback) {
		SparseArray<MessageCallback> screen = callbacks.get(key);
		if (screen == null) {
			screen = new SparseArray<MessageCallback>();
			callbacks.put(key, screen);
		}
		screen.put(what, callback);
	}

	void unregister(int key) {
		callbacks.remove(key);
	}

	/**
	 * May be called from any thread. A message for a screen that is gone, or for a type it never
	 * registered, is dropped.
	 */
	public void dispatchMessage(int key, Message msg) {
		mainHandler.post(new MessageDeliveryTask(this, key, msg));
	}

	/**
	 * Starts a screen from outside any activity, as the only screen of a new task.
	 */
	public void launchActivity(Class<?> cls, String key, Serializable value) {
		Intent intent = new Intent(this, cls);
		// NEW_TASK lets the application context start an activity, and CLEAR_TASK removes the
		// activities already in that task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		if (key != null) {
			intent.putExtra(key, value);
		}
		startActivity(intent);
	}
}

/*
 * Main-thread step of LZApp.dispatchMessage; it holds the screen key and the message until the
 * posted task runs.
 */
package com.sytadex.lib;

import android.os.Message;
import android.util.SparseArray;

/**
 * Runs on the main thread: hands the message to the callback that the screen registered for its type.
 */
class MessageDeliveryTask implements Runnable {
	private final LZApp app;
	private final int key;
	private final Message msg;

	MessageDeliveryTask(LZApp app, int key, Message msg) {
		this.app = app;
		this.key = key;
		this.msg = msg;
	}

	@Override
	public void run() {
		// The lookup happens at run time, so a screen unregistered after dispatch receives
		// nothing.
		SparseArray<MessageCallback> screen = app.callbacks.get(key);
		MessageCallback callback = screen == null ? null : screen.get(msg.what);
		if (callback != null) {
			callback.onMessage(msg);
		}
	}
}

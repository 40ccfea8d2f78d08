/*
 * Callback type that screens register with LZApp, one per message type.
 */
package com.sytadex.lib;

import android.os.Message;

/**
 * Receives the messages that LZApp dispatches to a screen, on the main thread.
 */
public interface MessageCallback {
	void onMessage(Message message);
}

/*
 * Unchecked exception holding a duplicate message type number, which only toString reports;
 * getMessage stays null.
 */
package com.sytadex.lib.message;

public class MsgTypeAlreadyRegisteredException extends RuntimeException {
	private int msgType;

	public MsgTypeAlreadyRegisteredException(int msgType) {
		this.msgType = msgType;
	}

	@Override
	public String toString() {
		return "MsgType "+msgType+" already Registered";
	}
}

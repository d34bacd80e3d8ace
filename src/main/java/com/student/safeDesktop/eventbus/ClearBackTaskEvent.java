/*
 * Wraps a single string message, set once and returned by getMsg.
 */
package com.student.safeDesktop.eventbus;

public class ClearBackTaskEvent {

	private String mMsg;

	public ClearBackTaskEvent(String msg) {
		mMsg = msg;
	}

	public String getMsg() {
		return mMsg;
	}
}

/*
 * Carries one string message, fixed at construction and returned unchanged.
 */
package com.student.safeDesktop.eventbus;

public class RecordEvent {

	private String mMsg;

	public RecordEvent(String msg) {
		mMsg = msg;
	}

	public String getMsg() {
		return mMsg;
	}
}

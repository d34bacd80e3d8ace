/*
 * Wraps one string message, fixed at construction and read through getMsg.
 */
package com.student.safeDesktop.eventbus;

public class UpdataEyePolicyEvent {

	private String mMsg;

	public UpdataEyePolicyEvent(String msg) {
		mMsg = msg;
	}

	public String getMsg() {
		return mMsg;
	}
}

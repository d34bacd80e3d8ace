/*
 * Wraps a single string message, set once with no setter.
 */
package com.student.safeDesktop.eventbus;

public class RefreshJudgeTime {

	private String mMsg;

	public RefreshJudgeTime(String msg) {
		mMsg = msg;
	}

	public String getMsg() {
		return mMsg;
	}
}

/*
 * Wraps one string message; nothing can change it after construction.
 */
package com.student.safeDesktop.eventbus;

/**
 * 更新学习应用
 */
public class UpdateStudyAppListEvent {

	private String mMsg;

	public UpdateStudyAppListEvent(String msg) {
		mMsg = msg;
	}

	public String getMsg() {
		return mMsg;
	}
}

/*
 * Wraps one string message, fixed at construction with no setter.
 */
package com.student.safeDesktop.eventbus;

public class NotUpdateMeasurementEvent {

	private String mMsg;

	public NotUpdateMeasurementEvent(String msg) {
		mMsg = msg;
	}

	public String getMsg() {
		return mMsg;
	}
}

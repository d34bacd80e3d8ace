/*
 * Holds one string message; the constructor replaces the empty-string default.
 */
package com.student.safeDesktop.eventbus;

public class BootPhoneRegetDataEvent {

	private String msg = "";

	public BootPhoneRegetDataEvent(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}

/*
 * Carries one string message, fixed when the event is built.
 */
package com.student.safeDesktop.eventbus;

public class EmergencyPhoneEvent {

	private String mMsg;

	public EmergencyPhoneEvent(String msg){
		mMsg = msg;
	}

	public String getMsg(){
		return mMsg;
	}
}

/*
 * Wraps one string message, fixed when the event is created.
 */
package com.student.safeDesktop.eventbus;

public class UserIsActivatedEvent {
	
	private String mMsg;
	
	public UserIsActivatedEvent(String msg){
		mMsg = msg;
	}
	
	public String getMsg(){
		return mMsg;
	}
}

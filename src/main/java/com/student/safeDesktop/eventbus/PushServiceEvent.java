/*
 * Carries a single string message, fixed when the event is created.
 */
package com.student.safeDesktop.eventbus;

public class PushServiceEvent {
	
	private String mMsg;
	
	public PushServiceEvent(String msg){
		mMsg = msg;
	}
	
	public String getMsg(){
		return mMsg;
	}
}

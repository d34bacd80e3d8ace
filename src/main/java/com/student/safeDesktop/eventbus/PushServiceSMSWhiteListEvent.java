/*
 * Holds one string message, set once and read back through getMsg.
 */
package com.student.safeDesktop.eventbus;

public class PushServiceSMSWhiteListEvent {
	
	private String mMsg;
	
	public PushServiceSMSWhiteListEvent(String msg){
		mMsg = msg;
	}
	
	public String getMsg(){
		return mMsg;
	}
}

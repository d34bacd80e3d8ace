/*
 * Wraps one string message, set at construction and returned by getMsg.
 */
package com.student.safeDesktop.eventbus;

public class PushServiceClientRingCtrEvent {
	
	private String mMsg;
	
	public PushServiceClientRingCtrEvent(String msg){
		mMsg = msg;
	}
	public String getMsg(){
		return mMsg;
	}
}

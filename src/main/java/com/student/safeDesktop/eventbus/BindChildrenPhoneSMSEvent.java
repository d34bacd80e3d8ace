/*
 * Wraps one string message, set at construction and read back through getMsg.
 */
package com.student.safeDesktop.eventbus;

public class BindChildrenPhoneSMSEvent {
	
	private String mMsg;
	
	public BindChildrenPhoneSMSEvent(String msg){
		mMsg = msg;
	}
	
	public String getMsg(){
		return mMsg;
	}
}

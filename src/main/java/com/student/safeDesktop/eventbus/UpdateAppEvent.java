/*
 * Carries one string message, set once with no setter.
 */
package com.student.safeDesktop.eventbus;

public class UpdateAppEvent {

	private String mMsg;
	
	public UpdateAppEvent(String msg){
        mMsg = msg;
	}
	
	public String getMsg(){
		return mMsg;
	}
}

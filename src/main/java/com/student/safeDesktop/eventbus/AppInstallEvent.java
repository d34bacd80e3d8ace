/*
 * Wraps one string message, fixed at construction and returned unchanged by getMsg.
 */
package com.student.safeDesktop.eventbus;

public class AppInstallEvent {

	private String mMsg;
	
	public AppInstallEvent(String msg){
		mMsg = msg;
	}
	
	public String getMsg(){
		return mMsg;
	}
}

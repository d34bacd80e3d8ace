/*
 * Carries a single string message, set at construction and returned unchanged.
 */
package com.student.safeDesktop.eventbus;

public class TokenOverTimeEvent {

	private String mMsg;

	public TokenOverTimeEvent(String msg){
		mMsg = msg;
	}

	public String getMsg(){
		return mMsg;
	}
}

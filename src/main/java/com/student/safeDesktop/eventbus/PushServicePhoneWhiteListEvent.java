/*
 * Wraps one string message, fixed at construction, with no way to change it later.
 */
package com.student.safeDesktop.eventbus;

/**
 * 电话白名单
 */
public class PushServicePhoneWhiteListEvent {

	private String mMsg;

	public PushServicePhoneWhiteListEvent(String msg){
		mMsg = msg;
	}

	public String getMsg(){
		return mMsg;
	}
}

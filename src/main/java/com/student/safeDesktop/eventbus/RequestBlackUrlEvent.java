/*
 * Carries one string message, set at construction and returned by getMsg.
 */
package com.student.safeDesktop.eventbus;

/**
 * url黑名单对比
 */
public class RequestBlackUrlEvent {

	private String mMsg;

	public RequestBlackUrlEvent(String msg){
		mMsg = msg;
	}
	public String getMsg(){
		return mMsg;
	}
}

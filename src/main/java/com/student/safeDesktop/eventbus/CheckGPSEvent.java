/*
 * Carries one string message, fixed at construction, with no setter to change it.
 */
package com.student.safeDesktop.eventbus;

/**
 * 关闭GPS定位事件
 */
public class CheckGPSEvent {

	private String mMsg;

	public CheckGPSEvent(String msg){
		mMsg = msg;
	}

	public String getMsg(){
		return mMsg;
	}
}

/*
 * Carries a single string message, set at construction and returned unchanged.
 */
package com.student.safeDesktop.eventbus;

/**
 * 时间管控事件
 */
public class UpdateTimePolicyEvent {
	
	private String mMsg;
	
	public UpdateTimePolicyEvent(String msg){
		mMsg = msg;
	}
	
	public String getMsg(){
		return mMsg;
	}
}

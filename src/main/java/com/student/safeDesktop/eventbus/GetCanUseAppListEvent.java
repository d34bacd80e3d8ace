/*
 * Carries one string message, fixed at construction and read through getMsg.
 */
package com.student.safeDesktop.eventbus;

/**
 * 获取学生可用应用
 */
public class GetCanUseAppListEvent {
	
	private String mMsg;
	
	public GetCanUseAppListEvent(String msg){
		mMsg = msg;
	}

	public String getMsg(){
		return mMsg;
	}
}

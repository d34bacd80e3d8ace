/*
 * Carries one string message; the object has no setter, so the message stays as constructed.
 */
package com.student.safeDesktop.eventbus;

/**
 * 接收推送通知更新健康安全策略(退出登录)
 */
public class PushServiceBCanfactoryResetEvent {
	
	private String mMsg;
	
	public PushServiceBCanfactoryResetEvent(String msg){
		mMsg = msg;
	}
	
	public String getMsg(){
		return mMsg;
	}
}

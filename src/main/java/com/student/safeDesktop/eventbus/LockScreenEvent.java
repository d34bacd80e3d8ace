/*
 * Keeps a reference to the given JSONObject; getMsg hands back that same object.
 */
package com.student.safeDesktop.eventbus;

import org.json.JSONObject;

/**
 * 开关屏事件
 */
public class LockScreenEvent {
	
	private JSONObject mMsg;
	
	public LockScreenEvent(JSONObject msg){
		mMsg = msg;
	}

	public JSONObject getMsg(){
		return mMsg;
	}
}

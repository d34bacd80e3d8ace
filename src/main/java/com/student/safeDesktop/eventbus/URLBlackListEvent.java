/*
 * Keeps a reference to the given JSONObject; getMsg returns that same instance, not a copy.
 */
package com.student.safeDesktop.eventbus;

import org.json.JSONObject;

/**
 * url黑名单对比
 */
public class URLBlackListEvent {
	
	private JSONObject mMsg;
	
	public URLBlackListEvent(JSONObject msg){
		mMsg = msg;
	}
	
	public JSONObject getMsg(){
		return mMsg;
	}
}

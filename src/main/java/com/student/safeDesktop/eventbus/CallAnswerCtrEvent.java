/*
 * Stores the given JSONObject by reference; getMsg returns that same object, so outside edits show
 * through.
 */
package com.student.safeDesktop.eventbus;

import org.json.JSONObject;

/**
 * 接电感控制
 */
public class CallAnswerCtrEvent {

	private JSONObject mMsg;

	public CallAnswerCtrEvent(JSONObject msg){
		mMsg = msg;
	}

	public JSONObject getMsg(){
		return mMsg;
	}
}

/*
 * Stores the JSONObject passed in by reference; getMsg returns that same instance unchanged.
 */
package com.student.safeDesktop.eventbus;

import org.json.JSONObject;

/**
 * 问卷调查
 */
public class OpenAnswerPageEvent {

	private JSONObject mMsg;

	public OpenAnswerPageEvent(JSONObject msg){
		mMsg = msg;
	}

	public JSONObject getMsg(){
		return mMsg;
	}
}

/*
 * Keeps the given JSONObject by reference and returns that same object from getMsg.
 */
package com.student.safeDesktop.eventbus;

import org.json.JSONObject;

public class ProtectEyesEvent {

	private JSONObject mMsg;

	public ProtectEyesEvent(JSONObject msg){
		mMsg = msg;
	}

	public JSONObject getMsg(){
		return mMsg;
	}
}

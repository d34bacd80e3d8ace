/*
 * Stores the given JSONObject by reference; getMsg returns that same object, so outside changes
 * remain visible.
 */
package com.student.safeDesktop.eventbus;

import org.json.JSONObject;

public class StepCounterSensorChangeEvent {

	private JSONObject mMsg;

	public StepCounterSensorChangeEvent(JSONObject msg){
		mMsg = msg;
	}

	public JSONObject getMsg(){
		return mMsg;
	}
}

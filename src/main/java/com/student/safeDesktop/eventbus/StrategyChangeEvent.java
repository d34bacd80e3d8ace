/*
 * Wraps one string message, fixed when the event is built.
 */
package com.student.safeDesktop.eventbus;

/**
 * 策略改变事件
 */
public class StrategyChangeEvent {

	private String mMsg;

	public StrategyChangeEvent(String msg){
		mMsg = msg;
	}

	public String getMsg(){
		return mMsg;
	}
}

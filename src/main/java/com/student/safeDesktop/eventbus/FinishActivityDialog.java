/*
 * Wraps one string message, set at construction and returned unchanged.
 */
package com.student.safeDesktop.eventbus;

public class FinishActivityDialog {

	private String mMsg;

	public FinishActivityDialog(String msg){
        mMsg = msg;
	}

    public String getMsg(){
        return mMsg;
    }
}

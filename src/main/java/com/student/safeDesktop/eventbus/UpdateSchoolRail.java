/*
 * Carries a message and an optional content string; unlike the other events here, the content can
 * be replaced after construction.
 */
package com.student.safeDesktop.eventbus;

public class UpdateSchoolRail {
	
	private String mMsg;
	private String content;
	
	/**
	 * Here content stays null until setContent is called.
	 */
	public UpdateSchoolRail(String msg){
		mMsg = msg;
	}

	public UpdateSchoolRail(String msg,String content){
		mMsg = msg;
		this.content = content;
	}
	
	public String getMsg(){
		return mMsg;
	}

	public String getContent(){
		return content;
	}

	public void setContent(String content){
		this.content = content;
	}
}

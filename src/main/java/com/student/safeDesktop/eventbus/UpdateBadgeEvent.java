/*
 * Pairs a package name with a message count for one badge update; both are set once and read
 * through getters.
 */
package com.student.safeDesktop.eventbus;

public class UpdateBadgeEvent {

	private String packageName;
	private int msgCount;

	public UpdateBadgeEvent(String packageName,int msgCount) {
		this.packageName = packageName;
		this.msgCount = msgCount;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getMsgCount() {
		return msgCount;
	}
}

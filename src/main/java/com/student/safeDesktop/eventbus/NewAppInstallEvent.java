/*
 * Holds the given string list by reference; getList returns that same list, so changes to it are
 * shared.
 */
package com.student.safeDesktop.eventbus;

import java.util.List;

public class NewAppInstallEvent {

	private List<String> list;
	
	public NewAppInstallEvent(List<String> list){
		this.list = list;
	}
	
	public List<String> getList(){
		return list;
	}
}

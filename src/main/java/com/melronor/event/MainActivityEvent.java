/*
 * Carries one int code on the EventBus, and subscribers switch on getType().
 */
package com.melronor.event;

/**
 * EventBus消息：2到6刷新对应栏目，7退出
 */
public class MainActivityEvent {

	private int type;

	public MainActivityEvent(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}

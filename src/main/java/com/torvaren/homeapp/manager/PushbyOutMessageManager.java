/*
 * Registry of PushMessageListeners keyed by fragment name; MessageChange hands one
 * NotificationInfo and type to each registered listener. Registering a second listener under the
 * same name replaces the first, and calls go out in no fixed order.
 */
package com.torvaren.homeapp.manager;

import com.torvaren.homeapp.bean.NotificationInfo;
import com.torvaren.homeapp.listener.PushMessageListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 通知类
 */
public class PushbyOutMessageManager {

	private Map<String, PushMessageListener> push_message_listener;

	public PushbyOutMessageManager() {
		super();
		this.push_message_listener = new HashMap<String, PushMessageListener>();
	}

	/**
	 * 将监听器添加到通知列表
	 * 
	 * @param listener
	 */
	public void addPushListener(String FragmentName, PushMessageListener listener) {
		this.push_message_listener.put(FragmentName, listener);
	}

	public void MessageChange(NotificationInfo notificationInfo, String type) {
		for (PushMessageListener pushMessageListener : push_message_listener.values()) {
			pushMessageListener.reciveMessage(notificationInfo, type);
		}
	}
}

/*
 * Callback for a NotificationInfo plus type string; PushbyOutMessageManager sends messages to it.
 */
package com.torvaren.homeapp.listener;

import com.torvaren.homeapp.bean.NotificationInfo;

public interface PushMessageListener {
	public void reciveMessage(NotificationInfo notificationInfo,String type);
}

/*
 * Extends BaseBean with a list of notification entries. The list starts as an empty ArrayList, so
 * getNotificationInfos returns non-null unless a caller has set null.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotificationInfoList extends BaseBean implements Serializable {

	private static final long serialVersionUID = 8634795988877804419L;
	private List<NotificationInfo> NotificationInfos = new ArrayList<NotificationInfo>();

	public List<NotificationInfo> getNotificationInfos() {
		return NotificationInfos;
	}

	public void setNotificationInfos(List<NotificationInfo> notificationInfos) {
		NotificationInfos = notificationInfos;
	}
	
}

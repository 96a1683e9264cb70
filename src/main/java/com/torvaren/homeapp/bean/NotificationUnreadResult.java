/*
 * Adds an unread count to BaseBean; the int reads as 0 when never set.
 */
package com.torvaren.homeapp.bean;

public class NotificationUnreadResult extends BaseBean {

	private static final long serialVersionUID = 1L;
	
	private int Count;

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

}

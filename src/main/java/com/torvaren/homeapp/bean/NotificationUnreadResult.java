package com.torvaren.homeapp.bean;

public class NotificationUnreadResult extends BaseBean {

	private static final long serialVersionUID = 1L;
	
	/**
	 * An int, so an unset count reads as 0 rather than null.
	 */
	private int Count;

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

}

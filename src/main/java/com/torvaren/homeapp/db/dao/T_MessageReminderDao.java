/*
 * Only passes its context to the BaseDao constructor and adds no queries of its own.
 */
package com.torvaren.homeapp.db.dao;

import android.content.Context;

/**
 * 消息提醒
 * 
 */
public class T_MessageReminderDao extends BaseDao {

	public T_MessageReminderDao(Context context) {
		super(context);
	}
}

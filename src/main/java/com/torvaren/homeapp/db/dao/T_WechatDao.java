/*
 * Keeps a per-customer push switch as text in the Switch column of WechatStatus.
 * inseartWechatStatus adds a row only when isExistByField finds none for the customer.
 * updateWechatStatus rewrites the text, and getWechatStatus turns it into a boolean.
 */
package com.torvaren.homeapp.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * 微信推送开关状态
 */
public class T_WechatDao extends BaseDao {
	public T_WechatDao(Context context) {
		super(context);
	}
	
	
	public void inseartWechatStatus(String customerId,String status){
		// A customer who already has a row keeps the old Switch value; changing it needs
		// updateWechatStatus.
		if (!isExistByField("WechatStatus", "CustomerId", customerId)) {
			SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("CustomerId", customerId);
			values.put("Switch", status);
			db.insert("WechatStatus", null, values);	
		}
	}
	/**
	 * 更新微信推送开关状态(true false)
	 * @param customerId
	 * @param flag
	 */
	public void updateWechatStatus(String customerId,String flag){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		try {
			db.execSQL("update WechatStatus set Switch=? where CustomerId=?",
					new String[] { flag,customerId});
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public boolean getWechatStatus(String customerId){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		Cursor cursor = null;
		boolean status = false;
		try {
			cursor = db.rawQuery("select * from WechatStatus where CustomerId=?",new String[] { customerId});
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// Only the exact text "true" counts as on. "TRUE", a null column or a missing
					// row all give false, and with several rows the last one decides.
					status = "true".equals(cursor.getString(cursor.getColumnIndex("Switch")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return status;
	}

}

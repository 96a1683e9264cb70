/*
 * Stores the user agreement text and its update time in the UserProtocol table. insertUesrProtocol
 * calls deleteTable whenever selectFormCount reports rows and then inserts the new pair. The two
 * getters scan all rows and keep the last value, and updatePeotocolTime changes only the time.
 */
package com.torvaren.homeapp.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 用户协议书
 */
public class T_UserPeotocolDao extends BaseDao {
	public T_UserPeotocolDao(Context context) {
		super(context);
	}
	
	/**
	 * Replaces the stored row, if any, with this text and time.
	 */
	public void insertUesrProtocol(String content,String updateTime){
		// Clearing before inserting keeps the new text from being added next to an older row. The
		// insert itself is not wrapped in a try block.
		int count = selectFormCount("UserProtocol");
		if(count != 0){
			deleteTable("UserProtocol");
		}
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Agreement", content);
		values.put("updateTime", updateTime);
		db.insert("UserProtocol", null, values);
	}
	
	public String getUesrProtocol(){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		Cursor cursor = null;
		String Agreement = "";
		try {
			cursor = db.query("UserProtocol", null, null, null, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// The last row read decides the result, so an empty table gives the empty
					// string.
					Agreement = cursor.getString(cursor.getColumnIndex("Agreement"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				// If the query threw, cursor is null and this close call throws. That exception is
				// caught, which also skips db.close().
				cursor.close();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return Agreement;
		
	}
	
	public String getLastUpdateTime(){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		Cursor cursor = null;
		String updateTime = "";
		try {
			cursor = db.query("UserProtocol", null, null, null, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// Same scan as getUesrProtocol, but it reads the updateTime column.
					updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				cursor.close();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return updateTime;
		
	}
	/**
	 * 更新时间
	 */
	public void updatePeotocolTime(String updateTime){
		// Does nothing when the table is empty, so no time can be saved before any agreement
		// exists. Otherwise every row gets the new time.
		int count = selectFormCount("UserProtocol");
		if(count != 0){
			SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
			db.execSQL("update UserProtocol set updateTime=?", new String[] {updateTime});
		}
		
	}

}

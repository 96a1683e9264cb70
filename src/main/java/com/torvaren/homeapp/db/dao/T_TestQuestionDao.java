/*
 * Keeps one Status text per product in the TestQuestion table. insertTestQuestion adds a row with
 * Status "Survey" only when isExistByField finds none for the product. queryTestQuestionStatus
 * reads the value back, and deleteTestQuestionByProductId removes it.
 */
package com.torvaren.homeapp.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class T_TestQuestionDao extends BaseDao {
	public T_TestQuestionDao(Context context) {
		super(context);
	}
	/*
	 * 插入数据
	 */
	public void insertTestQuestion( String productId) {
		if(!isExistByField("TestQuestion", "ProductId", productId)){
			SQLiteDatabase db = null;
			try {
				db = dbOpenHelper.getReadableDatabase();
				ContentValues values = new ContentValues();
				values.put("ProductId", productId);
				values.put("Status", "Survey");
				db.insert("TestQuestion", null, values);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public String queryTestQuestionStatus(String productId) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		Cursor cursor = null;
		String status = "";
		try {
			cursor = db.rawQuery("select * from TestQuestion where ProductId=?",new String[] { productId });
			if (cursor != null) {
				// If several rows share the product, the last one's Status wins. With no match, or
				// when the query fails, the empty string is returned.
				while (cursor.moveToNext()) {
					status = cursor.getString(cursor.getColumnIndex("Status"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
	
	public void deleteTestQuestionByProductId( String productId) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// This method catches nothing, so an SQL error here reaches the caller.
		db.execSQL("delete from TestQuestion where ProductId=?",
				new String[] { productId });
	}
}

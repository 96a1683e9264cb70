/*
 * Fills and queries the Geography table, which maps region names to Ids. The table is loaded in
 * bulk by running a list of raw SQL statements in one transaction, and the two lookups translate a
 * name to its Id and an Id to its name.
 */
package com.torvaren.homeapp.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvaren.homeapp.bean.Geography;

import java.util.List;

/**
 * 地域表
 * 
 */
public class T_GeographyDao extends BaseDao {

	public T_GeographyDao(Context context) {
		super(context);
	}

	public List<Geography> selectGeographyList() {
		return null;
	}

	public void inseartGeography(List<String> sqls) {

		SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
		// setTransactionSuccessful is only reached if every statement runs, so one failing
		// statement makes endTransaction roll back the whole batch. An empty list commits nothing.
		database.beginTransaction();

		try {
			for (int i = 0; i < sqls.size(); i++) {
				database.execSQL(sqls.get(i));
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
			database.close();
		}
	}

	/**
	 * 根据城市名查询城市id
	 */
	public String selectGeographyIdbyName(String name) {
		SQLiteDatabase database = dbOpenHelper.getWritableDatabase();

		// String.valueOf turns a null name into the text "null" rather than a null bind argument.
		Cursor cursor = database.rawQuery(
				"select Id from Geography where Name= ?", new String[] { String
						.valueOf(name) });
		// Returns an empty string when no name matches, and the last match's Id when several do.
		String Id = "";
		while (cursor.moveToNext()) {
			Id = cursor.getString(cursor.getColumnIndex("Id"));
		}
		cursor.close();
		return Id;
	}

	/**
	 * 根据城市id查询城市name
	 */
	public String selectGeographyNamebyId(String Id) {
		SQLiteDatabase database = dbOpenHelper.getWritableDatabase();

		Cursor cursor = database.rawQuery(
				"select Name from Geography where Id= ?", new String[] { String
						.valueOf(Id) });
		// Returns an empty string for an unknown Id.
		String Name = "";
		while (cursor.moveToNext()) {
			Name = cursor.getString(cursor.getColumnIndex("Name"));
		}
		cursor.close();
		return Name;
	}

}

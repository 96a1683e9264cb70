/*
 * Opens the app's SQLite database and, when it is first created, builds it from two assets: SQL
 * statements run in order, then JSON seed rows inserted table by table. getInstace keeps one
 * lazily built helper on the application context, though the public constructor also lets callers
 * make their own.
 */
package com.torvaren.homeapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.utils.AssetsUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class DBOpenHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "homeapp2.0";

	/**
	 * onUpgrade is empty, so raising this leaves existing tables and rows untouched; only a fresh
	 * install runs onCreate.
	 */
	public static final int DATABASE_VERSION = 2;
	private static DBOpenHelper instance = null;//共享的单例
	private final Context context;

	public DBOpenHelper(Context context) {
		// CursorFactory设置为null,使用默认值
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}
	
	public static DBOpenHelper getInstace(){
		if (instance == null) {
			instance = new DBOpenHelper(ProjectApplication.mContext);
		}
		return instance;
	}

	/**
	 * Creates the tables (assets/homeapp.sql) and fills them with the rows that the app ships with
	 * (assets/homeapp.json, rows by table, values by column).
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		AssetsUtil assets = new AssetsUtil(context);
		for (String statement : assets.getAssestFile("homeapp.sql")) {
			db.execSQL(statement);
		}
		try {
			JSONObject tables = new JSONObject(TextUtils.join("\n", assets.getAssestFile("homeapp.json")));
			for (Iterator<String> names = tables.keys(); names.hasNext();) {
				String table = names.next();
				JSONArray rows = tables.getJSONArray(table);
				for (int i = 0; i < rows.length(); i++) {
					JSONObject row = rows.getJSONObject(i);
					ContentValues values = new ContentValues();
					for (Iterator<String> columns = row.keys(); columns.hasNext();) {
						String column = columns.next();
						// getString turns numbers and booleans into text, so every seed value is
						// put as a string.
						values.put(column, row.getString(column));
					}
					// insert returns -1 rather than throwing, so a rejected row is skipped and
					// loading continues.
					db.insert(table, null, values);
				}
			}
		} catch (JSONException e) {
			// A malformed seed file is only logged; the tables and any rows inserted before the
			// error remain.
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}

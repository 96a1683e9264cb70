package com.torvaren.homeapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvaren.homeapp.ProjectApplication;

/**
 * The shared instance comes from getInstace; BaseDao builds its own helper instead.
 */
public class DBOpenHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "homeapp2.0";

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on databases created with an older
	 * value.
	 */
	public static final int DATABASE_VERSION = 2;
	private static DBOpenHelper instance = null;//共享的单例

	public DBOpenHelper(Context context) {
		// CursorFactory设置为null,使用默认值
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * Built lazily on the first call, so ProjectApplication.mContext must already be set by then.
	 */
	public static DBOpenHelper getInstace(){
		if (instance == null) {
			instance = new DBOpenHelper(ProjectApplication.mContext);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}

package com.torvaren.homeapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvaren.homeapp.ProjectApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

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
	private final Context context;

	public DBOpenHelper(Context context) {
		// CursorFactory设置为null,使用默认值
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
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

	/**
	 * Creates the tables (assets/homeapp.sql) and fills them with the rows that the app ships with
	 * (assets/homeapp.json, rows by table, values by column).
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			for (String statement : readAsset("homeapp.sql").split(";")) {
				if (statement.contains("CREATE")) {
					db.execSQL(statement.substring(statement.indexOf("CREATE")));
				}
			}
			JSONObject tables = new JSONObject(readAsset("homeapp.json"));
			for (Iterator<String> names = tables.keys(); names.hasNext();) {
				String table = names.next();
				JSONArray rows = tables.getJSONArray(table);
				for (int i = 0; i < rows.length(); i++) {
					JSONObject row = rows.getJSONObject(i);
					ContentValues values = new ContentValues();
					for (Iterator<String> columns = row.keys(); columns.hasNext();) {
						String column = columns.next();
						values.put(column, row.getString(column));
					}
					db.insertOrThrow(table, null, values);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private String readAsset(String name) throws IOException {
		InputStream in = context.getAssets().open(name);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}

/*
 * Provides shared SQLite helpers for the DAO subclasses: existence checks, counts, max-id and
 * last-update lookups, bulk deletes, and query methods that turn cursor rows into objects through
 * a RowMapper. Each instance opens the database through its own DBOpenHelper, and the methods open
 * a cursor, read what they need and close it before returning. Table and column names are
 * concatenated into the SQL, since SQLite cannot bind identifiers; values are bound through ?
 * arguments only in the existence checks and the query methods.
 */
package com.torvaren.homeapp.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvaren.homeapp.db.DBOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class BaseDao {
	protected DBOpenHelper dbOpenHelper;

	Context mContext;

	public BaseDao(Context context) {
		// A new helper per DAO rather than DBOpenHelper.getInstace(); all of them open the same
		// database file.
		dbOpenHelper = new DBOpenHelper(context);
		this.mContext = context;
	}

	/**
	 * 判断是否存在
	 * 
	 * @param tableName
	 * @param fieldName
	 * @param entityId
	 * @return
	 */
	protected boolean isExistByField(String tableName, String fieldName,
			String entityId) {
		StringBuilder sqlBuilder = new StringBuilder();
		// For example, table Brand, field Id and value 7 give SELECT COUNT(*) FROM Brand WHERE
		// Id=? with 7 bound.
		sqlBuilder.append("SELECT COUNT(*) FROM ").append(tableName)
				.append(" WHERE ").append(fieldName).append("=?");
		return isExistBySQL(sqlBuilder.toString(),
				new String[]{entityId});
	}

	protected void deleteForObject(String tableName, String entityIds) {
		StringBuilder sqlBuilder = new StringBuilder();
		// entityIds goes into the IN list verbatim, so the caller supplies the comma-separated
		// list: "3,5,8" yields delete from T where Id in (3,5,8).
		sqlBuilder.append("delete from ").append(tableName).append(" where ")
				.append(" Id ").append(" in ").append("(").append(entityIds)
				.append(")");
		getDb(false).execSQL(sqlBuilder.toString());
	}

	/**
	 * 查询是否存在
	 * 
	 * @param sql
	 * @param selectionArgs
	 * @return
	 */
	protected boolean isExistBySQL(String sql, String[] selectionArgs) {
		boolean rtn = false;
		Cursor cur = dbOpenHelper.getReadableDatabase().rawQuery(sql,
				selectionArgs);
		try {
			// The SQL must put a count in its first column; the result is true only when that
			// count is above zero, and false for an empty result.
			if (cur.moveToNext()) {
				int count = cur.getInt(0);
				if (count > 0) {
					rtn = true;
				}
			}
		} finally {
			cur.close();
		}
		return rtn;
	}

	/**
	 * 获取数据对象
	 * 
	 * @param rowMapper
	 * @param table
	 * @param columns
	 * @param selection
	 * @param selectionArgs
	 * @param groupBy
	 * @param having
	 * @param orderBy
	 * @param limit
	 * @return
	 */
	protected <T> T selectForObject(RowMapper<T> rowMapper, String table,
			String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy, String limit) {
		T result = null;
		Cursor cur = getDb(false).query(table, columns, selection,
				selectionArgs, groupBy, having, orderBy, limit);
		try {
			if (cur.moveToFirst()) {
				// Only the first row is mapped, and rowNum here receives the total row count, not
				// a position.
				result = rowMapper.mapRow(cur, cur.getCount());
			}
		} finally {
			cur.close();
		}
		return result;
	}

	/**
	 * 获取数据对象(list)
	 * 
	 * @param rowMapper
	 * @param table
	 * @param columns
	 * @param selection
	 * @param selectionArgs
	 * @param groupBy
	 * @param having
	 * @param orderBy
	 * @param limit
	 * @return
	 */
	protected <T> List<T> selectForList(RowMapper<T> rowMapper, String table,
			String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy, String limit) {
		List<T> list = new ArrayList<T>();
		Cursor cur = getDb(false).query(table, columns, selection,
				selectionArgs, groupBy, having, orderBy, limit);
		try {
			while (cur.moveToNext()) {

				// rowNum is always 1 here, so a mapper cannot use it to tell rows apart.
				list.add(rowMapper.mapRow(cur, 1));

			}
		} finally {

			cur.close();
		}

		return list;
	}

	/**
	 * 获取表中全部数据对象(list)
	 * 
	 * @param rowMapper
	 * @param table
	 * @param columns
	 * @return
	 */
	protected <T> List<T> selectForAll(RowMapper<T> rowMapper, String table,
			String[] columns) {

		List<T> list = new ArrayList<T>();
		Cursor cur = getDb(false).query(table, columns, null, null, null, null,
				null, null);
		try {
			while (cur.moveToNext()) {
				// Rows mapped to null are skipped.
				T t = rowMapper.mapRow(cur, 1);
				if (t != null) {
					list.add(t);
				}
			}
		} finally {
			cur.close();
		}

		return list;
	}

	public interface RowMapper<T> {
		/**
		 * Called with the cursor already on the row to map; the cursor is closed when the query
		 * method returns, so a mapper must copy out what it needs.
		 */
		public T mapRow(Cursor cursor, int rowNum);
	}

	protected SQLiteDatabase getDb(boolean isWriteOrRead) {
		return isWriteOrRead ? dbOpenHelper.getWritableDatabase()
				: dbOpenHelper.getReadableDatabase();
	}

	/**
	 * 获取表中数据的总数
	 * 
	 * @param Form_Name
	 *            表名
	 * @return int
	 */
	public int selectFormCount(String Form_Name) {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor c = null;
		int count = 0;
		String sql = "SELECT COUNT(*) FROM " + Form_Name;
		try {
			// If rawQuery throws, c stays null and the close in finally fails too; both are logged
			// and the method returns 0.
			c = db.rawQuery(sql, null);
			if (c.moveToNext()) {
				count = c.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return count;
	}

	/**
	 * 查询最大id序号
	 * 
	 * @param table_name
	 *            表名
	 * @param parame_id
	 *            参数id名称
	 */
	public long selectMaxId(String table_name, String parame_id) {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select max(" + parame_id + ") AS maxId" + " from " + table_name, null);// maxId别名
		long count = 0;
		try {
			if (c.moveToNext()) {
				// MAX over an empty table still yields one row holding NULL, which getLong reads
				// as 0, so an empty table returns 0.
				count = c.getLong(c.getColumnIndex("maxId"));
			}
		} finally {
			c.close();
		}
		return count;
	}

	/**
	 * 查询表中最后一条记录的LastUpdate
	 */
	public String selectLastUpdateTime(String Form_Name) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();

		// Fetches every row just to count them; with none, the method returns null without running
		// the second query.
		Cursor cu = db.rawQuery("select * from " + Form_Name, null);
		String lastUpdate = null;
		int rows = cu.getCount();
		cu.close();
		if (rows > 0) {
			Cursor cursor = null;
			try {
				// order by id desc limit 0,1 takes the row with the highest id: offset 0, one row.
				cursor = db.rawQuery(
						"select LastUpdate from " + Form_Name + " order by id desc limit 0,1",
						null);
			} catch (Exception e) {
				return lastUpdate; // no LastUpdate to read: none
			}

			while (cursor.moveToNext()) {
				lastUpdate = cursor.getString(cursor
						.getColumnIndex("LastUpdate"));
			}
			cursor.close();
			return lastUpdate;
		} else {
			return lastUpdate;

		}
	}

	/**
	 * 查询表中最后一条记录的LastUpdateTime
	 */
	public String selectLastUpdateTimeOther(String Form_Name) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();

		// Unlike selectLastUpdateTime, an empty table simply yields null here, and a failing query
		// is not caught.
		Cursor cursor = db.rawQuery(
				"select LastUpdateTime from " + Form_Name + " order by id desc limit 0,1",
				null);
		String lastUpdate = null;
		while (cursor.moveToNext()) {
			lastUpdate = cursor.getString(cursor
					.getColumnIndex("LastUpdateTime"));
		}
		cursor.close();
		return lastUpdate;

	}

	public void deleteTable(String table_name) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// Removes every row but keeps the table itself.
		db.execSQL("delete from " + table_name);
	}

}

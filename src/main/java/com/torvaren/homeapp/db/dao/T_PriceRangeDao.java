/*
 * Caches price ranges and their groups in the PriceRange and PriceRangeGroup tables, and reads
 * them back as beans. Each insert method replaces its table's contents: it calls deleteTable and
 * then inserts every item inside one transaction on the helper's writable database.
 * selectPriceRangeList returns the ranges of one group, and selectPriceRange fetches a single
 * range by Id. Every method closes the database when it finishes, so each call opens it again
 * through dbOpenHelper.
 */
package com.torvaren.homeapp.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvaren.homeapp.bean.PriceRange;
import com.torvaren.homeapp.bean.PriceRangeGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 案例价格
 * 
 */
public class T_PriceRangeDao extends BaseDao {

	public T_PriceRangeDao(Context context) {
		super(context);
	}

	public void inseartPriceRangeList(List<PriceRange> list_PriceRanges) {
		SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		try {
			// Clearing first makes the table mirror exactly the given list. The transaction is
			// only marked successful after the last insert, so an exception makes endTransaction
			// roll back the inserts made in this call.
			deleteTable("PriceRange");
			for (PriceRange pricerange : list_PriceRanges) {

				ContentValues values = new ContentValues();
				// The bean's Id is stored as the row Id, so a duplicate Id in the list makes
				// database.insert reject that row.
				values.put("Id", pricerange.getId());
				values.put("Range", pricerange.getRange());
				values.put("PriceRangeGroupId",
						pricerange.getPriceRangeGroupId());
				database.insert("PriceRange", null, values);
			}
			database.setTransactionSuccessful();
		}

		catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			database.endTransaction();
			database.close();
		}
	}

	public void inseartPriceRangeGroupList(
			List<PriceRangeGroup> list_PriceRangeGroups) {
		SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		try {
			// Follows the same clear-then-insert pattern as inseartPriceRangeList, but for the
			// group table.
			deleteTable("PriceRangeGroup");
			for (PriceRangeGroup pricerangegroup : list_PriceRangeGroups) {
				ContentValues values = new ContentValues();
				values.put("Id", pricerangegroup.getId());
				values.put("Name", pricerangegroup.getName());
				database.insert("PriceRangeGroup", null, values);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}finally
		{
			database.endTransaction();
			database.close();
		}
	}

	/**
	 * 查询案例价格
	 */
	public List<PriceRange> selectPriceRangeList(String PriceRangeGroupId) {
		SQLiteDatabase database = dbOpenHelper.getWritableDatabase();

		List<PriceRange> list_pricerange = new ArrayList<PriceRange>();
		try {
			// The result is an empty list, never null, when no row matches the group or the query
			// throws.
			Cursor cursor = database.query("PriceRange", null,
					"PriceRangeGroupId=?", new String[] { PriceRangeGroupId },
					null, null, null);
			while (cursor.moveToNext()) {
				// Id is read as a long and converted back to text, so a stored 7 comes back as
				// "7".
				long id = cursor.getLong(cursor.getColumnIndex("Id"));
				String Range = cursor.getString(cursor.getColumnIndex("Range"));
				String groupId = cursor.getString(cursor
						.getColumnIndex("PriceRangeGroupId"));
				PriceRange priceRange = new PriceRange();
				priceRange.setId(String.valueOf(id));
				priceRange.setRange(Range);
				priceRange.setPriceRangeGroupId(groupId);

				list_pricerange.add(priceRange);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			database.close();
		}
		return list_pricerange;
	}

	/**
	 * 查询案例价格
	 */
	public PriceRange selectPriceRange(String Id) {
		SQLiteDatabase database = dbOpenHelper.getWritableDatabase();

		Cursor cursor = database.rawQuery(
				"select * from PriceRange where Id= ?", new String[] { String
						.valueOf(Id) });
		// Stays null when no row has this Id; if several did, the last one would be returned.
		PriceRange priceRange = null;
		while (cursor.moveToNext()) {
			long id = cursor.getLong(cursor.getColumnIndex("Id"));
			String Range = cursor.getString(cursor.getColumnIndex("Range"));
			String groupId = cursor.getString(cursor
					.getColumnIndex("PriceRangeGroupId"));
			priceRange = new PriceRange();
			priceRange.setId(String.valueOf(id));
			priceRange.setRange(Range);
			priceRange.setPriceRangeGroupId(groupId);
		}
		cursor.close();
		database.close();
		return priceRange;
	}
}

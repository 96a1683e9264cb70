/*
 * Reads and writes the Experience table through BaseDao's open helper. One method looks up a row
 * by CustomerId and the other rewrites the Experience column of the row with a given Id.
 */
package com.torvaren.homeapp.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.torvaren.homeapp.bean.Experience;

/**
 * 经验值
 *
 */
public class T_ExperienceDao extends BaseDao {

	public T_ExperienceDao(Context context) {
		super(context);
	}	
	
	public Experience selectExperienceByCustomerId(long CustomerId){
		SQLiteDatabase database = this.dbOpenHelper.getReadableDatabase();
		Cursor cursor = null;
		Experience experienceRes = null;
		try {
			// The numeric CustomerId is bound as its decimal text; the result is null when no row
			// matches and holds the last row's value when several match.
			cursor = database.rawQuery("select * from Experience where CustomerId=?",
					new String[]{String.valueOf(CustomerId)});
			while (cursor.moveToNext()) {
				experienceRes = new Experience();
				String Experience = cursor.getString(cursor.getColumnIndex("Experience"));
				
				experienceRes.setExperience(Experience);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			try {
				 cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return experienceRes;
	}
	
	public void updateExperience(Long Id,String experience){
    	SQLiteDatabase database =  this.dbOpenHelper.getWritableDatabase();
    	try {
    		// Matches on the row's Id, not on CustomerId, so the caller needs the Id of the
    		// Experience row.
    		database.execSQL("update Experience set Experience=? where Id=?",
    				new Object[]{experience, Id});
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
    	
    }

}

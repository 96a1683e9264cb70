/*
 * Wraps the private "sharedata" SharedPreferences file for reading and writing strings, and make
 * builds a new wrapper on each call.
 */
package com.torvaren.homeapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Text settings with a default, in the same "sharedata" file that SharePrefernceHelper keeps.
 */
public class SPHelper {

	private final SharedPreferences sp;

	private SPHelper(Context context) {
		sp = context.getSharedPreferences("sharedata", Context.MODE_PRIVATE);
	}

	public static SPHelper make(Context context) {
		return new SPHelper(context);
	}

	public String getStringData(String key, String defaultValue) {
		return sp.getString(key, defaultValue);
	}

	public void setStringData(String key, String value) {
		// commit writes to storage on the calling thread before it returns.
		sp.edit().putString(key, value).commit();
	}
}

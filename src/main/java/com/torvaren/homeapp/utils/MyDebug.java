/*
 * Writes info-level messages to Logcat only when BuildConfig.DEBUG is true, so release builds drop
 * them.
 */
package com.torvaren.homeapp.utils;

import android.util.Log;

import com.torvaren.homeapp.BuildConfig;

/**
 * Log output that only debug builds write.
 */
public class MyDebug {

	public static void i(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.i(tag, msg);
		}
	}
}

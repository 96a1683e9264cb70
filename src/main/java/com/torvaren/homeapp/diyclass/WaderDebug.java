package com.torvaren.homeapp.diyclass;

import android.util.Log;

import com.torvaren.homeapp.BuildConfig;

/**
 * Log output that only debug builds write.
 */
public class WaderDebug {

	public static void d(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.i(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(tag, msg);
		}
	}
}

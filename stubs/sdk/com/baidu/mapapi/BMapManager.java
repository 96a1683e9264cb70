/*
 * Stand-in for Baidu's map engine (com.baidu.mapapi.BMapManager), which no registry serves. The
 * map engine can't be had here: init succeeds and no error is ever reported to the listener.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	public BMapManager(Context context) {
	}

	public boolean init(MKGeneralListener listener) {
		return true;
	}
}

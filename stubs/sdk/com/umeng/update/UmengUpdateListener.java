/*
 * Stand-in for Umeng's update SDK: told the result of a check (0: an update, 1: none).
 */
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}

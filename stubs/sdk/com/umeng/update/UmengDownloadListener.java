/*
 * Stand-in for Umeng's update SDK: told how the download of a new version goes.
 */
package com.umeng.update;

public interface UmengDownloadListener {
	void OnDownloadUpdate(int progress);

	void OnDownloadStart();

	void OnDownloadEnd(int result, String file);
}

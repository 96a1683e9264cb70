/*
 * Callback with a single no-argument Success method for implementers to handle.
 */
package com.torvaren.homeapp.listener;

public interface DownLoadImgListener {
	public void Success();
}

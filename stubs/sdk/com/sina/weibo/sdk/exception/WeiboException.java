/*
 * Stand-in for Sina Weibo's SDK: an error of the Weibo service.
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends Exception {
	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}

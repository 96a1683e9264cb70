package com.baidu.push.example;

/**
 * State that the push receiver shares.
 */
public class Utils {

	/** Cleared when a pushed message has been handed on to its screen. */
	public static boolean keyflag = true;
}

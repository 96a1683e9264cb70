/*
 * Stand-in for Umeng's update SDK: the update server's answer, as utils/UmengUpdateUtil reads it.
 */
package com.umeng.update;

public class UpdateResponse {
	/** The server's version text, "latest-minimum". */
	public String version;
	public String updateLog;
	public String size;
}

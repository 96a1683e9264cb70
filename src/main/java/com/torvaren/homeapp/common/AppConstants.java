/*
 * Holds shared string keys and app ids: the WeChat app id, the bundle keys for passing an action
 * and reading a result code and message, and the keys for a message screen's title, text and
 * thumbnail.
 */
package com.torvaren.homeapp.common;

public class AppConstants {

	public static final String WX_APP_ID     =       "YOUR_WX_APP_ID";       //由微信平台分配的唯一id
	public static final String WX_ACTION     =       "action";               //通过bundle传送数据的key值
	public static final String WX_ACTION_INVITE =    "invite";               //分享的操作类型
	public static final String WX_RESULT     =       "result";               //获取结果的key值
	public static final String WX_RESULT_CODE = 	 "ret";                  //错误码
	public static final String WX_RESULT_MSG  = 	 "msg";                  //错误信息
	
	/**
	 * Unlike the other fields this one is not final, so it can be reassigned at run time.
	 */
	public static String APP_ID = "YOUR_APP_ID";
	
	public static class ShowMsgActivity {
		 public static final String STitle = "showmsg_title";
		 public static final String SMessage = "showmsg_message";
		 public static final String BAThumbData = "showmsg_thumb_data";
	}
}

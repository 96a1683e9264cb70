/*
 * Stand-in for Sina Weibo's SDK: the app's key, redirect address and scope for a sign-in (none of them
 * matters to the stand-in sign-in).
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {
	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
	}
}

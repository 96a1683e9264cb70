/*
 * Part of the stand-in for Sina Weibo's open API, which can't be had here: answers a call on the main
 * thread after the caller returns, with Weibo's JSON error form where the token is not valid.
 */
package com.sina.weibo.sdk.openapi.legacy;

import java.util.Map;

import org.json.JSONObject;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

class WeiboStandIn {

	/** result null: an error of that code. */
	static void answer(final Oauth2AccessToken token, final Map<String, Object> result, final int errorCode,
			final RequestListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (token == null || !token.isSessionValid()) {
					listener.onError(new WeiboException("{\"error\":\"expired_token\",\"error_code\":21327}"));
				} else if (result == null) {
					listener.onError(new WeiboException("{\"error\":\"request failed\",\"error_code\":" + errorCode + "}"));
				} else {
					listener.onComplete(new JSONObject(result).toString());
				}
			}
		});
	}
}

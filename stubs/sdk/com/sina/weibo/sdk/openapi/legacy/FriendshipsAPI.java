/*
 * Stand-in for Sina Weibo's friendships API: a follow with a valid token answers success, with the
 * followed account.
 */
package com.sina.weibo.sdk.openapi.legacy;

import java.util.HashMap;
import java.util.Map;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

public class FriendshipsAPI {
	private final Oauth2AccessToken accessToken;

	public FriendshipsAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void create(String screenName, RequestListener listener) {
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("screen_name", screenName);
		user.put("following", true);
		WeiboStandIn.answer(accessToken, user, 0, listener);
	}
}

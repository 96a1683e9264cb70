/*
 * Stand-in for Sina Weibo's friendships API: remembers, while the process runs, what each account
 * follows (the account that a token names: SsoHandler issues "weibo-<uid>-<time>"); a first follow
 * with a valid token answers success with the followed account, a repeat answers error 20506
 * (already followed), as the service does.
 */
package com.sina.weibo.sdk.openapi.legacy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

public class FriendshipsAPI {
	private static final Set<String> FOLLOWS = new HashSet<String>();
	private final Oauth2AccessToken accessToken;

	public FriendshipsAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void create(String screenName, RequestListener listener) {
		Map<String, Object> user = null;
		if (accessToken == null || !accessToken.isSessionValid() || FOLLOWS.add(accessToken.getToken().replaceFirst("-[0-9]+$", "") + " " + screenName)) {
			user = new HashMap<String, Object>();
			user.put("screen_name", screenName);
			user.put("following", true);
		}
		WeiboStandIn.answer(accessToken, user, 20506, listener);
	}
}

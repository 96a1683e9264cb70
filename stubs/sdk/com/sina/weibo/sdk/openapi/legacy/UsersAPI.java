/*
 * Stand-in for Sina Weibo's users API: shows the one account that the system properties
 * homeapp.weibo.uid and homeapp.weibo.name name; any other uid is an unknown user (20003).
 */
package com.sina.weibo.sdk.openapi.legacy;

import java.util.HashMap;
import java.util.Map;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

public class UsersAPI {
	private final Oauth2AccessToken accessToken;

	public UsersAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void show(long uid, RequestListener listener) {
		Map<String, Object> user = null;
		if (String.valueOf(uid).equals(System.getProperty("homeapp.weibo.uid"))) {
			user = new HashMap<String, Object>();
			user.put("id", uid);
			user.put("name", System.getProperty("homeapp.weibo.name", String.valueOf(uid)));
		}
		WeiboStandIn.answer(accessToken, user, 20003, listener);
	}
}

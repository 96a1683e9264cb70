/*
 * Stand-in for Sina Weibo's SDK: an access token with its expiry and its user's uid.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
	private String token = "";
	private String uid = "";
	private long expiresTime;

	public Oauth2AccessToken(String token, String expiresIn) {
		this.token = token == null ? "" : token;
		if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
			this.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		}
	}

	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken accessToken = new Oauth2AccessToken(values.getString("access_token"), values.getString("expires_in"));
		accessToken.uid = values.getString("uid", "");
		return accessToken;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}

	public String getToken() {
		return token;
	}

	public String getUid() {
		return uid;
	}

	public long getExpiresTime() {
		return expiresTime;
	}
}

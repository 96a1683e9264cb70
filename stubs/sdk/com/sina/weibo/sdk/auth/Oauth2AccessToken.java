/*
 * Stand-in for Sina Weibo's SDK: an access token with its expiry.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
	private String token = "";
	private long expiresTime;

	public Oauth2AccessToken(String token, String expiresIn) {
		this.token = token == null ? "" : token;
		if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
			this.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		}
	}

	/**
	 * Drops the uid and refresh token, which the real parse also keeps.
	 */
	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		return new Oauth2AccessToken(values.getString("access_token"), values.getString("expires_in"));
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}

	public String getToken() {
		return token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}
}

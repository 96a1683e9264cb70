/*
 * Stand-in for Tencent's QQ SDK: the signed-in user's openid and access token for one app id.
 */
package com.tencent.connect.auth;

/**
 * Keeps no expiry, unlike the real token.
 */
public class QQToken {
	private String openId;
	private String accessToken;

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}

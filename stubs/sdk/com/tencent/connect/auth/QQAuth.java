/*
 * Stand-in for Tencent's QQ SDK: the session of one app id, shared with Tencent.createInstance for
 * the same id, as the real SDK shares it.
 */
package com.tencent.connect.auth;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

public class QQAuth {
	private static final Map<String, QQAuth> INSTANCES = new HashMap<String, QQAuth>();
	private final QQToken token;

	private QQAuth(String appId) {
		// The app id is dropped; the real QQToken is built with it.
		token = new QQToken();
	}

	public static synchronized QQAuth createInstance(String appId, Context context) {
		QQAuth auth = INSTANCES.get(appId);
		if (auth == null) {
			auth = new QQAuth(appId);
			INSTANCES.put(appId, auth);
		}
		return auth;
	}

	public QQToken getQQToken() {
		return token;
	}

	public boolean isSessionValid() {
		return token.getAccessToken() != null && token.getOpenId() != null;
	}

	public void logout(Context context) {
		token.setAccessToken(null);
		token.setOpenId(null);
	}
}

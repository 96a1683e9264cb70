/*
 * Stand-in for Tencent's QQ sign-in, a service that can't be had here. Sign-in completes for the
 * account that the system properties homeapp.qq.openid and homeapp.qq.name name, answering the
 * listener with openid and access_token as the real one does; with no such account it reports
 * cancel. The answer comes on the main thread after the caller returns.
 */
package com.tencent.tauth;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;

public class Tencent {
	private final QQAuth auth;

	private Tencent(QQAuth auth) {
		this.auth = auth;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(QQAuth.createInstance(appId, context));
	}

	/**
	 * Scope and channels are ignored; the real login asks the user to grant the scope's
	 * permissions.
	 */
	public int loginWithOEM(Activity activity, String scope, final IUiListener listener, String registerChannel,
			String installChannel, String businessId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String openId = System.getProperty("homeapp.qq.openid");
				if (openId == null) {
					listener.onCancel();
					return;
				}
				QQToken token = auth.getQQToken();
				token.setOpenId(openId);
				token.setAccessToken("qq-" + openId + "-" + System.currentTimeMillis());
				try {
					JSONObject values = new JSONObject();
					values.put("ret", 0);
					values.put("openid", openId);
					values.put("access_token", token.getAccessToken());
					values.put("expires_in", 7776000);
					listener.onComplete(values);
				} catch (JSONException e) {
					listener.onError(new UiError(e.getMessage()));
				}
			}
		});
		return 0;
	}
}

/*
 * Stand-in for Tencent's QQ user-info API: answers with the nickname of the signed-in stand-in
 * account (system property homeapp.qq.name), or an error when the token is not signed in.
 */
package com.tencent.connect;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (token.getOpenId() == null || !token.getOpenId().equals(System.getProperty("homeapp.qq.openid"))) {
					listener.onError(new UiError("token invalid"));
					return;
				}
				try {
					// Only ret and nickname are set; the real answer also carries gender and
					// avatar addresses (figureurl fields).
					JSONObject user = new JSONObject();
					user.put("ret", 0);
					user.put("nickname", System.getProperty("homeapp.qq.name", token.getOpenId()));
					listener.onComplete(user);
				} catch (JSONException e) {
					listener.onError(new UiError(e.getMessage()));
				}
			}
		});
	}
}

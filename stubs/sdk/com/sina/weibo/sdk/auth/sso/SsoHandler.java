/*
 * Stand-in for Sina Weibo's sign-in (SSO), a service that can't be had here. Sign-in completes for
 * the account that the system properties homeapp.weibo.uid and homeapp.weibo.name name, with a token
 * for a day; with no such account it reports cancel. The answer comes on the main thread after the
 * caller returns, as the real one comes back from the Weibo app.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
	}

	public void authorize(final WeiboAuthListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String uid = System.getProperty("homeapp.weibo.uid");
				if (uid == null) {
					listener.onCancel();
					return;
				}
				Bundle values = new Bundle();
				values.putString("uid", uid);
				values.putString("access_token", "weibo-" + uid + "-" + System.currentTimeMillis());
				values.putString("expires_in", "86400");
				listener.onComplete(values);
			}
		});
	}

	/**
	 * Empty: the real handler needs the activity result to finish a sign-in; here authorize posts
	 * the answer itself.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}

package com.torvaren.homeapp.common;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.db.dao.T_CustomerDao;

/**
 * Keeps the Weibo token of the logged-in customer in the Customer table, where setting/AboutUs
 * looks for it before it asks Weibo again.
 */
public class AccessTokenKeeper {

	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		String expiresIn = String.valueOf((token.getExpiresTime() - System.currentTimeMillis()) / 1000);
		new T_CustomerDao(context).bindUserInfoByid(context, ProjectApplication.getCustomer_Id(), token.getToken(), expiresIn);
	}
}

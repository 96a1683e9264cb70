/*
 * Builds the token, signature and once request parameters for authenticated calls. The signing
 * data is fetched on first use and cached in a static field of the application class for later
 * calls.
 */
package com.torvaren.homeapp.utils;

import android.content.Context;

import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.auth.TSAuthBean;
import com.torvaren.homeapp.auth.TSAuthException;
import com.torvaren.homeapp.auth.TSAuthGetter;
import com.torvaren.homeapp.auth.TSMD5Util;
import com.torvaren.homeapp.diyclass.WaderDebug;
import com.torvaren.homeapp.http.HttpRequestParamManager;

public class TSAuthUtil {
	private static final String TAG = "TSAuthUtil";

	
	public static HttpRequestParamManager getAuthParams(Context ctx,String appId, String appSecret)
			throws TSAuthException {

		HttpRequestParamManager authParams = new HttpRequestParamManager();
		if (ProjectApplication.signBean == null)
		{
			TSAuthBean bean = new TSAuthGetter().getTSAuthBean(ctx,appId, appSecret);
			// Any code other than 200 leaves the cache empty, so the check below throws and the
			// next call tries the fetch again.
			if (bean.getCode() == 200)
			{
				ProjectApplication.signBean = bean.getData();				
			}
		} 
		
		if (ProjectApplication.signBean == null)
		{
			WaderDebug.d(TAG, "tusheng auth fail");
			throw new TSAuthException();
		}
			

		String once = String.valueOf(ProjectApplication.signBean.getOnce());
		// signature is the MD5 of token, secret and once joined in that order. While the same bean
		// stays cached, every call yields the same three values.
		String signature = TSMD5Util.getMD5(ProjectApplication.signBean.getToken()
				+ ProjectApplication.signBean.getSecret() + once);
		authParams.add("token", ProjectApplication.signBean.getToken());
		authParams.add("signature", signature);
		authParams.add("once", once);

		return authParams;
	}
}

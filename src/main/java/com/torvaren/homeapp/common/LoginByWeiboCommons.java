/*
 * Holds the OAuth client settings for logging in through Tencent, Sina Weibo and Renren: client
 * ids, secrets, callback pages and the Weibo permission scope.
 */
package com.torvaren.homeapp.common;

public class LoginByWeiboCommons {
	
/**
 * The Tencent and Sina fields here are mutable statics, unlike the final Weibo and Renren
 * constants below.
 */
public static String  redirectUri_Tencnet = "http://www.baidu.com";         // 授权时使用的回调页
public static String   clientId_Tencnet   = "YOUR_TENCENT_CLIENT_ID";                  // clientID
public static String   clientSecret_Tencnet    = "YOUR_TENCENT_CLIENT_SECRET";                      // clientSecret
	
public static String  redirectUri_Sina = "http://www.baidu.com";         // 授权时使用的回调页
public static String   clientId_Sina   = "YOUR_SINA_CLIENT_ID";                  // clientID

	/**
	 * 应用的APP_KEY
	 */
	public static final String CLIENT_ID = "YOUR_WEIBO_APP_KEY";

	/**
	 * 新浪OAuth2.0授权机制中的client_secret，新浪微博开放平台应用的App Secret
	 */
	public static final String CLIENT_SECRET = "YOUR_WEIBO_APP_SECRET";

	/** 
	 * WEIBO 应用程序重定向页面 
	 */
	public static final String REDIRECT_URL = "http://www.sina.com";

	/**
	 * WEIBO 应用程序权限  
	 * <p>
	 * 使用逗号分隔
	 */
	public static final String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog";
	
	//人人开放平台
	public static final String APP_ID_Renren = "YOUR_RENREN_APP_ID";
	/**
	 * Renren needs this API key and the secret key together with the app id above.
	 */
	public static final String API_KEY_Renren = "YOUR_RENREN_API_KEY";
	public static final String SECRET_KEY_Renren = "YOUR_RENREN_SECRET_KEY";
}

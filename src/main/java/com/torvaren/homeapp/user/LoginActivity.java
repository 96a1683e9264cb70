/*
 * Signs a user in with a phone number and password, or through Sina Weibo or QQ, and stores the
 * resulting customer locally. The phone path checks the fields in doClickAction and posts to
 * Urls.GetUserLoginInfo with AccountType "10". Both third-party paths run a chain of SDK callbacks
 * that fill userid and user_name, then end in sendLoginSinaRequest with AccountType "20".
 * handleJson01 parses the login reply, uses AccountType to decide how the Customer account is
 * filled, saves the customer to ProjectApplication and T_CustomerDao, and finishes the activity.
 */
package com.torvaren.homeapp.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.Customer;
import com.torvaren.homeapp.bean.DeviceResult;
import com.torvaren.homeapp.bean.LoginResult;
import com.torvaren.homeapp.common.AccessTokenKeeper;
import com.torvaren.homeapp.common.AppConstants;
import com.torvaren.homeapp.common.LoginByWeiboCommons;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.common.Util;
import com.torvaren.homeapp.db.dao.T_CustomerDao;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.utils.PatternUtil;
import com.torvaren.homeapp.utils.ToastUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.UsersAPI;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

	private Button login_ok;
	private ImageView sina_login,qq_login;
	private EditText phone_number, password;
	private TextView no_remember_password, register;
	/**
	 * Activity to open after a successful login, also forwarded to RegisterActivity. It is null
	 * when the launching intent has no "fromActivity" extra, and then a successful login only
	 * finishes this screen.
	 */
	private Class<? extends Activity> fromActivity;
	/**
	 * Message codes for handler. mHandler also uses 0, but it is a separate Handler, so the values
	 * do not clash.
	 */
	private static final int SINA = 0;
	private static final int QQ = 1;

	/** ----------------新浪登陆相关开始-----------------------------* */
	private WeiboAuth mWeiboAuth;// 微博对象，
	/**
	 * Set in AuthListener.onComplete, which the Weibo SDK reaches through mSsoHandler and
	 * onActivityResult.
	 */
	private Oauth2AccessToken mAccessToken;// 此对象封装了用户的Token，uid等身份信息
	private SsoHandler mSsoHandler;
	/** ----------------新浪登陆相关结束-----------------------------* */


	/** ----------------QQ_Start登陆相关开始-----------------------------* */
	// APP_ID
	private String mAppid;
	private QQToken qqToken;
	private QQAuth mQQAuth;
	private Tencent mTencent;
	private UserInfo mInfo;
	/** ----------------QQ_Start登陆相关结束-----------------------------* */


	private String user_name,userid,AccountType;

	/**
	 * Filled from default SharedPreferences by getChannelIds; empty strings when nothing was
	 * stored.
	 */
	private String channelId,clientId;

	private DeviceResult current_Device;

	private int handleDistinguish = 0;

	/**
	 * Created in onCreate and used by handleJson01 to persist the signed-in customer and its login
	 * status.
	 */
	private T_CustomerDao t_CustomerDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);

		initView();

		ProjectApplication.getInstance().addLoginActivity(this);

		// Unchecked cast of the serializable extra. A missing extra yields null, which the rest of
		// the class treats as "no follow-up activity".
		fromActivity = (Class<? extends Activity>) getIntent()
				.getSerializableExtra("fromActivity");

		t_CustomerDao = new T_CustomerDao(this);

		getChannelIds();

		// Paired with onEventEnd in onDestroy, so the timed event covers the whole life of this
		// screen.
		MobclickAgent.onEventBegin(this, "LoginPage_Time");
	}

	/**
	 * 获取用户id
	 */
	private void getChannelIds() {
		// Reads "channel_id" and "user_id", defaulting to "". clientId is also copied into the
		// static ProjectApplication.clientId so code outside this activity sees the same value.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		channelId = sp.getString("channel_id", "");
		clientId = sp.getString("user_id", "");
		ProjectApplication.clientId = clientId;
	}

	public void initView() {
		initTitle();

		title_text.setText("登录");

		no_remember_password = (TextView) findViewById(R.id.no_remember_password);
		register = (TextView) findViewById(R.id.register);

		no_remember_password.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		phone_number = (EditText) findViewById(R.id.phone_number);
		password = (EditText) findViewById(R.id.password);

		login_ok = (Button) findViewById(R.id.login_ok);
		sina_login = (ImageView) findViewById(R.id.sina_login);
		qq_login = (ImageView) findViewById(R.id.qq_login);

		login_ok.setOnClickListener(this);
		register.setOnClickListener(this);
		sina_login.setOnClickListener(this);
		qq_login.setOnClickListener(this);
		no_remember_password.setOnClickListener(this);

		// The SDK objects are built here in onCreate, so they exist before any click can reach
		// loginSina or onClickLogin.
		initSina();
		initQQ();
	}

	/**
	 * 初始化新浪相关参数
	 */
	public void initSina() {
		mWeiboAuth = new WeiboAuth(LoginActivity.this,LoginByWeiboCommons.clientId_Sina,"http://www.sina.com",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");
	}

	/**
	 * 新浪微博登陆的方法
	 */
	@SuppressLint("HandlerLeak")
	public void loginSina(){
		// A new SsoHandler is made on each tap and kept in a field because onActivityResult must
		// pass the SSO result to this same instance.
		mSsoHandler = new SsoHandler(LoginActivity.this, mWeiboAuth);
		mSsoHandler.authorize(new AuthListener());
	}

	/**
	 * 初始化QQ登陆相关参数
	 */
	public void initQQ(){
		// APP_ID
		mAppid = AppConstants.APP_ID;
		// Tencent类是SDK的主要实现类，开发者可通过Tencent类访问腾讯开放的OpenAPI。
		// 其中APP_ID是分配给第三方应用的appid，类型为String。
		mQQAuth = QQAuth.createInstance(mAppid, this);
		mTencent = Tencent.createInstance(mAppid, this);
	}

	/**
	 * QQ授权请求
	 */
	private void onClickLogin() {
		// When the QQ session is already valid, a tap logs out instead of logging in, so the next
		// tap starts a fresh login. When it is not valid, the listener stores the openid and then
		// calls updateUserInfo.
		qqToken = mQQAuth.getQQToken();
		// 判断是否已授权
		if (!mQQAuth.isSessionValid()) {
			// 塞取qq_Tencent 所传的数据
			BaseUiListener listener = new BaseUiListener() {
				@Override
				protected void doComplete(JSONObject values) {
					try {
						// If "openid" is missing, only the stack trace is printed and
						// updateUserInfo still runs with whatever userid held before.
						userid = values.getString("openid");
					} catch (JSONException e) {
						e.printStackTrace();
					}

					updateUserInfo();
				}

			};
			// all表示获取所有权限
			mTencent.loginWithOEM(this, "all", listener,"10000144", "10000144", "xxxx");
		} else {
			mQQAuth.logout(this);
		}
	}

	/**
	 * set_Login请求
	 */
	private void sendLoginRequest() {

		// The dialog opened here is closed at the start of handleJson01.
		showLoadngDialog();

		// Recorded before sending so handleJson01 knows this reply belongs to a phone login. It
		// matches the AccountType parameter below.
		AccountType = "10";

		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("Username", phone_number.getText().toString());
		requestParamManager.add("Password", password.getText().toString());
		requestParamManager.add("AccountType", "10");
		requestParamManager.add("UserId", "");

		HttpRequest httprequest = new HttpRequest(Urls.GetUserLoginInfo, requestParamManager, taskListener);
		httprequest.sendPostRequest(this, false);

	}

	/**
	 * 登陆接口(sina)
	 */
	private void sendLoginSinaRequest(String user_name) {
		showLoadngDialog();
		// Used for both Weibo and QQ. The password is empty, UserId carries the Weibo id or QQ
		// openid, and the request goes out as GET, unlike the phone login's POST.
		AccountType = "20";

		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("Username", user_name);
		requestParamManager.add("Password", "");
		requestParamManager.add("AccountType", "20");
		requestParamManager.add("UserId", userid);

		HttpRequest httprequest = new HttpRequest(Urls.GetUserLoginInfo, requestParamManager, taskListener);
		httprequest.sendGetRequest(this, false);
	}


	/**
	 * sendSaveCustomerDeviceResultRequest
	 */
	private void sendSaveCustomerDeviceResultRequest(String osstring, String OsVersion,
													 String DeviceToken, String BaiduUserId,
													 String ChannelId) {

		handleDistinguish = 1;

		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();

		requestParamManager.add("Os", osstring);
		requestParamManager.add("OsVersion", OsVersion);
		requestParamManager.add("DeviceToken", DeviceToken);
		requestParamManager.add("AppName", "电器管家App2.0");
		requestParamManager.add("BaiduUserId", BaiduUserId);
		requestParamManager.add("ChannelId", ChannelId);

		HttpRequest httprequest = new HttpRequest(Urls.SaveCustomerDeviceResult, requestParamManager , taskListener02);
		httprequest.sendGetRequest(this);

	}

	/**
	 * sendSaveCustomerDeviceMappingRequest
	 * @param CustomerId
	 */
	private void sendSaveCustomerDeviceMappingRequest(String CustomerId, String BaiduUserId, String DeviceId) {

		handleDistinguish = 2;

		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("CustomerId", CustomerId);
		requestParamManager.add("BaiduUserId", BaiduUserId);
		requestParamManager.add("DeviceId", DeviceId);

		HttpRequest httprequest = new HttpRequest(Urls.SaveCustomerDeviceMapping,
				requestParamManager , taskListener02);
		httprequest.sendGetRequest(this);
	}

	/**
	 * onComplete casts the SDK response to JSONObject and hands it to doComplete, which callers
	 * override; a response that is not a JSONObject throws ClassCastException. Errors show the
	 * SDK's errorDetail in a toast, and cancelling does nothing.
	 */
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			doComplete((JSONObject) response);
		}

		protected void doComplete(JSONObject values) {

		}

		@Override
		public void onError(UiError e) {
			ToastUtils.showToastShort(LoginActivity.this, "onError: " + e.errorDetail);
		}

		@Override
		public void onCancel() {
		}
	}

	/**
	 * QQ异步返回内容
	 */
	Handler mHandler = new Handler() {

		@Override

		public void handleMessage(Message msg) {
			// what 0 carries the QQ user-info JSON from updateUserInfo. Only when it has
			// "nickname" is user_name set and a QQ message posted to handler. Without a nickname
			// the QQ login stops here and no request is sent.
			if (msg.what == 0) {
				JSONObject response = (JSONObject) msg.obj;
				String strjson = response.toString();
				System.out.println(strjson);
				if (response.has("nickname")) {

					try {
						user_name = response.getString("nickname");
						System.out.println(user_name);

						Message message = new Message();
						message.what = QQ;
						handler.sendMessage(message);

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}

		}
	};
	/**
	 * 自定义监听器（新浪微博）
	 *
	 */
	class AuthListener implements WeiboAuthListener {

		/**
		 * On a valid session the token is saved with AccessTokenKeeper and the user's profile is
		 * requested by uid. The "uid" value must be present and numeric, because Long.parseLong
		 * throws otherwise. On an invalid session a failure toast is shown, with the returned
		 * "code" appended when the bundle has one.
		 */
		@Override
		public void onComplete(Bundle values) {
			// 从 Bundle 中解析 Token
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			String uidString = values.getString("uid");
			if (mAccessToken.isSessionValid()) {
				// 保存 Token
				AccessTokenKeeper.writeAccessToken(LoginActivity.this,mAccessToken);

				UsersAPI usersAPI = new UsersAPI(mAccessToken);
				usersAPI.show(Long.parseLong(uidString), requestListener);

				Toast.makeText(LoginActivity.this,R.string.weibosdk_demo_toast_auth_success,Toast.LENGTH_SHORT).show();
			} else {
				String code = values.getString("code");
				String message = getString(R.string.weibosdk_demo_toast_auth_failed);
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
				}
				Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG)
						.show();
			}
		}

		@Override
		public void onCancel() {
			Toast.makeText(LoginActivity.this,R.string.weibosdk_demo_toast_auth_canceled,Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(LoginActivity.this,"Auth exception : " + e.getMessage(),Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 请求新浪返回数据
	 */
	RequestListener requestListener = new RequestListener() {
		@Override
		public void onComplete(String json) {
			// Takes "id" and "name" from the Weibo profile JSON into userid and user_name, then
			// posts SINA so the login request starts from handler. If either key is missing, the
			// JSONException stops the flow before any message is posted. The IO and error
			// callbacks are empty, so a failed profile request also ends without a login request.
			System.out.println(json);

			try {
				JSONObject jsonObject = new JSONObject(json);
				userid = jsonObject.getString("id");
				user_name = jsonObject.getString("name");

				Message message = new Message();
				message.what = SINA;
				handler.sendMessage(message);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onIOException(IOException e) {

		}

		@Override
		public void onError(WeiboException e) {

		}

		@Override
		public void onComplete4binary(ByteArrayOutputStream responseOS) {

		}
	};
	/**
	 * Both codes call the same method, so QQ users are also sent with AccountType "20". The two
	 * paths differ only in where userid and user_name came from.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SINA:
					sendLoginSinaRequest(user_name);

					break;
				case QQ:
					sendLoginSinaRequest(user_name);
					break;
			}
		};
	};

	/**
	 * 获取QQ用户信息
	 */
	private void updateUserInfo() {
		// Does nothing unless mQQAuth has a valid session. The listener posts the raw response to
		// mHandler as what 0, which extracts the nickname and continues the login.
		if (mQQAuth != null && mQQAuth.isSessionValid()) {
			IUiListener listener = new IUiListener() {

				@Override
				public void onError(UiError e) {

				}

				@Override
				public void onComplete(final Object response) {
					String message = response.toString();
					System.out.println(message);
					Message msg = new Message();
					msg.obj = response;
					msg.what = 0;
					mHandler.sendMessage(msg);
					// Runs only when the response has "figureurl". It calls Util.getbitmap with
					// the "figureurl_qq_2" value on a separate thread and posts the result to
					// mHandler as what 1. A JSONException leaves the bitmap null, but the message
					// is still posted.
					new Thread() {

						@Override
						public void run() {
							JSONObject json = (JSONObject) response;
							if (json.has("figureurl")) {
								Bitmap bitmap = null;
								try {
									bitmap = Util.getbitmap(json.getString("figureurl_qq_2"));
								} catch (JSONException e) {

								}
								Message msg = new Message();
								msg.obj = bitmap;
								msg.what = 1;
								mHandler.sendMessage(msg);
							}
						}

					}.start();
				}

				@Override
				public void onCancel() {

				}
			};
			mInfo = new UserInfo(this, mQQAuth.getQQToken());
			mInfo.getUserInfo(listener);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// SSO 授权回调
		if (mSsoHandler != null) {
			// mSsoHandler stays null until loginSina runs, so activity results that arrive before
			// a Weibo login are not forwarded.
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);

		switch (viewId) {
			case R.id.login_ok:
				// The checks run in this order: empty phone, phone pattern, empty password,
				// password pattern. The first failure shows its own toast and returns, so no
				// request is sent until all four pass.
				if (TextUtils.isEmpty(phone_number.getText().toString())) {
					ToastUtils.showToastLong(this, R.string.phone_number_isnull);
					return;
				}

				if (!PatternUtil.patternPhoneNumber(phone_number.getText().toString())) {
					ToastUtils.showToastLong(this, R.string.please_input_right_phone_number);
					return;
				}


				if (TextUtils.isEmpty(password.getText().toString())) {
					ToastUtils.showToastLong(this, R.string.password_isnull);
					return;
				}
				if (!PatternUtil.passWordNumber(password.getText().toString())){
					ToastUtils.showToastLong(this, R.string.password_ispatten);
					return;
				}

				sendLoginRequest();

				break;

			case R.id.register:
				Bundle bundle = new Bundle();
				// fromActivity is passed on so the registration flow receives the same follow-up
				// target as this screen.
				bundle.putSerializable("fromActivity", fromActivity);
				qStartActivity(RegisterActivity.class, bundle);
				break;
			case R.id.no_remember_password:
				qStartActivity(PasswordRecoveryActivity.class, null);
				break;

			case R.id.title_left_but:
				finish();
				break;

			case R.id.qq_login:
				onClickLogin();
				break;

			case R.id.sina_login:
				loginSina();
				break;
		}

	}

	@Override
	protected void handleJson01(String json) {
		super.handleJson01(json);
		// The dialog is dismissed before parsing, so it closes on success, on failure and on a
		// parse error alike.
		dismissLoadingDialog();

		try {

			LoginResult loginResult = (LoginResult) GsonJsonParser.parseStringToObject(json, LoginResult.class);

			if (loginResult.isSuccess()) {

				Customer customer = new Customer();
				customer.setCustomerId(loginResult.getCustomerId());

				// AccountType is set by whichever login request was last sent, so it must not be
				// null when a reply arrives. For "20" (Weibo or QQ) the account is the social name
				// and Name is left unset. For phone logins the account is the typed number, and
				// Name comes from the server.
				if (AccountType.equals("20")){
					customer.setAccount(user_name);
				} else {
					customer.setAccount(phone_number.getText().toString());
					customer.setName(loginResult.getName());
				}

				customer.setBirthDay(loginResult.getBirthDay());
				customer.setMobile(loginResult.getMobile());
				customer.setPassword(loginResult.getPassword());
				customer.setIsVip(loginResult.isIsVip());
				customer.setProvinceId(loginResult.getProvinceId());
				customer.setCityId(loginResult.getCityId());
				customer.setCountyId(loginResult.getCountyId());
				customer.setAddressDescription(loginResult.getAddressDescription());

				// The customer is kept both in memory and in the database.
				// insertCustomerLoginStatus then records its id as logged in.
				ProjectApplication.setCustomer(customer);

				// 将登陆信息存入数据库内
				t_CustomerDao.inseartCustomer(customer, this);

				t_CustomerDao.insertCustomerLoginStatus(customer.getCustomerId());



				// After a successful login the screen opens fromActivity when one was given, sets
				// result code 10007 for the caller and finishes.
				if (fromActivity != null) {
					qStartActivity(fromActivity, null);
				}

				setResult(10007);

				finish();
			} else {
				// Any unsuccessful result shows the same wrong-username-or-password toast,
				// whatever the server's reason.
				ToastUtils.showToastLong(this, "用户名或密码错误");
			}

		} catch (GsonJsonParser.GosnParseException e) {
			// A parse failure is only printed. No toast is shown, and the dialog was already
			// dismissed above.
			e.printStackTrace();
		}

	}

	@Override
	protected void handleJson02(String json) {
		super.handleJson02(json);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Ends the timed event begun in onCreate.
		MobclickAgent.onEventEnd(this, "LoginPage_Time");
	}
}

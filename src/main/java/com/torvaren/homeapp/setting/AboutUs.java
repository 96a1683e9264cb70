/*
 * Shows an about screen with the app version, a copy-to-clipboard entry, a button that follows an
 * official Weibo account and a button that opens an email composer. The Weibo button follows at
 * once when an access token is already stored for the current customer. Otherwise it starts SSO
 * authorization through loginSina, and AuthListener then saves the new token and sends the same
 * follow request. Follow results from either path end up as toasts, most of them by posting codes
 * to the shared handler. loginSina needs initSina to have run first, and SSO results reach
 * AuthListener only through onActivityResult.
 */
package com.torvaren.homeapp.setting;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.Customer;
import com.torvaren.homeapp.common.AccessTokenKeeper;
import com.torvaren.homeapp.common.LoginByWeiboCommons;
import com.torvaren.homeapp.db.dao.T_CustomerDao;
import com.torvaren.homeapp.utils.ToastUtils;
import com.torvaren.homeapp.widget.CustomDialog;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class AboutUs extends BaseActivity implements View.OnLongClickListener{
	private Button button_official_weibo,button_official_email; 
	private TextView button_official_wechat,version;
	private String versionName;
	private LinearLayout layout_wechat;
	private Oauth2AccessToken mAccessToken;
	private String token;
	private T_CustomerDao customerDao;
	/** Sina 认证*/
	private WeiboAuth mWeiboAuth;
	private SsoHandler mSsoHandler;
	/**
	 * Message.what codes that handler understands; the values only need to be distinct from each
	 * other.
	 */
	private final int  SINA_SUCCESS =  0,SINA_ERROR = 1,SINA_ATTENTIONED=400;
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SINA_SUCCESS:
				ToastUtils.showToastShort(AboutUs.this, getString(R.string.attention_success));
				break;
			case SINA_ERROR:
				ToastUtils.showToastShort(AboutUs.this, getString(R.string.attention_false));
				break;
			case SINA_ATTENTIONED:
				ToastUtils.showToastShort(AboutUs.this, getString(R.string.you_attention_ed));
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since a window feature cannot be requested once content
		// has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_us);
		customerDao=new T_CustomerDao(this);
		try {
			// If the package lookup fails, versionName stays null and initView still runs with it.
			PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(),PackageManager.GET_CONFIGURATIONS);
			versionName=pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Order matters: initView reads the versionName set just above, and initSina must run
		// before any tap can reach loginSina.
		initView();
		initSina();
	}
	private void initView()
	{
		initTitle();
		title_text.setText("关于我们");
		version=(TextView)this.findViewById(R.id.textView2);
		button_official_wechat=(TextView)this.findViewById(R.id.button_wechat);
		button_official_wechat.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线 
		layout_wechat=(LinearLayout)this.findViewById(R.id.layout_wechat);
		// Tapping the row copies the account text to the clipboard through getCopytext.
		layout_wechat.setOnClickListener(this);
		button_official_weibo=(Button)this.findViewById(R.id.button_weibo);
		button_official_weibo.setOnClickListener(this);
		button_official_email=(Button)this.findViewById(R.id.button_server_email);
		button_official_email.setOnClickListener(this);
		// Relies on versionName already being filled in by onCreate before initView is called.
		version.setText("当前版本"+versionName);
		button_official_weibo.setText("关注 百修宝 官方微博");
		button_official_email.setText("客服Email: app@mail.example");
	}
	
	/**
	 * 初始化Sina
	 */
	public void initSina(){
		 // 创建微博实例
        mWeiboAuth = new WeiboAuth(this, LoginByWeiboCommons.clientId_Sina, LoginByWeiboCommons.redirectUri_Sina,
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");
	}
	/**
	 * Builds a fresh SsoHandler from mWeiboAuth on every call and keeps it in the field so
	 * onActivityResult can hand the authorization result back to it; mWeiboAuth is null until
	 * initSina has run.
	 */
	@SuppressLint("HandlerLeak")
	public void loginSina(){
        mSsoHandler = new SsoHandler(this, mWeiboAuth);
        mSsoHandler.authorize(new AuthListener());
	}
	/**点击事件*/
	@Override
	protected void doClickAction(int viewId) {
		// Switches on the clicked view id; ids not listed here still reach the base handling
		// called after the switch.
		switch (viewId) {
		/**微信*/
		case R.id.layout_wechat:
			getCopytext();
			break;
		/**微博*/
		case R.id.button_weibo:
			MobclickAgent.onEvent(this, "Set_lianxi_weibo_Button");
				// The stored customer record decides the path: a non-null, non-empty access token
				// follows at once, while a missing record or an empty token starts Weibo login
				// first.
				Customer customer=customerDao.selectCustomerByCustomerId(ProjectApplication.getCustomer_Id());
				if(customer!=null&&!(customer.getAccess_token()==null)&&!customer.getAccess_token().equals("")){
					// 关注
					attentionSina(customer);
				}else{
					loginSina();
				}
			break;
		/**邮箱*/
		case R.id.button_server_email:
			showEmailDailog();
			break;
		case R.id.title_left_but:
			finish();
			break;
		}
		// Runs for every id, including after finish() for the back button.
		super.doClickAction(viewId);
	}
	
	private void attentionSina(Customer customer){
		// Rebuilds the token from the token string and expiry kept in the customer record, without
		// checking here whether the session is still valid.
		Oauth2AccessToken accessToken=new Oauth2AccessToken(customer.getAccess_token(), customer.getExpires_in());
		FriendshipsAPI api = new FriendshipsAPI(accessToken);
		// Follows the official account by screen name; only completion and error give feedback,
		// while IO failures and binary replies are ignored.
		api.create("示例官方", new RequestListener() {
			@Override
			public void onIOException(IOException e) {
				
			}
			@Override
			public void onComplete4binary(ByteArrayOutputStream responseOS) {
				
			}
			
			@Override
			public void onComplete(String response) {
				Message message=new Message();
				message.what=SINA_SUCCESS;
				handler.sendMessage(message);
			}
			
			@Override
			public void onError(WeiboException e) {
				final String json=e.getMessage();
				// Unlike AuthListener.onError, the raw error message is shown as it is, posted
				// through handler so the toast runs on handler's thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						ToastUtils.showToastShort(AboutUs.this, json);
					}
				});
			}
		});
	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SSO 授权回调
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
	}
	
	
	/**
	 * Asks the user to bind Weibo; OK dismisses the dialog and starts loginSina, while Cancel only
	 * dismisses it.
	 */
	private void showattentionDailog(){
		CustomDialog.Builder dialog = new CustomDialog.Builder(this);
		dialog.setTitle("提示");
		dialog.setMessage(R.string.please_bindle_sina);
		dialog.setPositiveButton(R.string.ok, new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				loginSina();
			}
		});
		dialog.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.create().show();
	}
	
	
	
	
	
	/**
	 * 邮箱窗口
	 */
	private void showEmailDailog()
	{
		// Asks for confirmation before composing mail; OK builds an ACTION_SEND intent with the
		// support address in EXTRA_EMAIL and the message/rfc822 type, so mail apps are the ones
		// offered.
		CustomDialog.Builder dialogs=new CustomDialog.Builder(this);
		dialogs.setTitle("提示");
		dialogs.setMessage(R.string.email_send);
		dialogs.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// startActivity throws ActivityNotFoundException when no app accepts the intent;
				// the catch only logs it, so the user sees nothing.
				try {
					String[] tos = { "app@mail.example" };
					Intent MymailIntent = new Intent(Intent.ACTION_SEND);
					MymailIntent.putExtra(Intent.EXTRA_EMAIL, tos);
					MymailIntent.setType("message/rfc822");
					Intent.createChooser(MymailIntent, "Choose Email Client");
					startActivity(MymailIntent);
				}catch (Exception e) {
				e.printStackTrace();
				}
			}
		});
		dialogs.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialogs.create().show();
	}
	
	
	@Override
	public boolean onLongClick(View v) {
		getCopytext();
		// Returning false leaves the long click unconsumed, so the view's other handling can still
		// run after the copy.
		return false;
	}
	/**
	 * 文字复制
	 */
	private void getCopytext(){
		// Tries the android.content ClipboardManager first; if that throws an Error, the older
		// android.text.ClipboardManager from the same system service is used with the same text
		// and toast. Only Error is caught here, not Exception.
		try {
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
	    	 cmb.setText("example_official");  
	    	ToastUtils.showToastLong(AboutUs.this,R.string.copy_success);
		} catch (Error e) {
			e.printStackTrace();
			android.text.ClipboardManager cmb = (android.text.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);  
	    	 cmb.setText("example_official");  
	    	ToastUtils.showToastLong(AboutUs.this,R.string.copy_success);
		}
	}
	
	
	
	
	
	
	
	
	
	/**
	 *	微博认证授权回调类。
	 * 1. SSO 授权时，需要在 {@link #onActivityResult} 中调用 {@link SsoHandler#authorizeCallBack} 后，
	 *    该回调才会被执行。
	 * 2. 非 SSO 授权时，当授权结束后，该回调就会被执行。
	 * 当授权成功后，请保存该 access_token、expires_in、uid 等信息到 SharedPreferences 中。
	 */
	class AuthListener implements WeiboAuthListener, RequestListener {
		/**
		 * Receives the authorization result. A valid session is saved through AccessTokenKeeper
		 * and kept in mAccessToken and token, and then the follow request is sent with this same
		 * listener, so its outcome comes back to onComplete(String) or onError below.
		 */
		public void onComplete(Bundle values) {
			// 从 Bundle 中解析 Token
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			if (mAccessToken.isSessionValid()) {
				// 保存 Token 到 SharedPreferences
     		   AccessTokenKeeper.writeAccessToken(AboutUs.this, mAccessToken);
     		  token=mAccessToken.getToken();
     		  
       		   FriendshipsAPI friendshipsAPI=new FriendshipsAPI(mAccessToken);
       		   friendshipsAPI.create("示例官方", AuthListener.this);
       		
			} else {
				// An invalid session may still carry an authorization code, which is appended to
				// the failure toast when it is present.
				String code = values.getString("code");
				String message = getString(R.string.weibosdk_demo_toast_auth_failed);
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
				}
				Toast.makeText(AboutUs.this, message, Toast.LENGTH_LONG).show();
			}
		}

		public void onCancel() {
			Toast.makeText(AboutUs.this, 
					R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
		}

		public void onWeiboException(WeiboException e) {
			Toast.makeText(AboutUs.this, 
					"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
		}

		/**
		 * The follow succeeded after a fresh login and is reported through the same SINA_SUCCESS
		 * code as the direct path.
		 */
		@Override
		public void onComplete(String response) {
			Message message=new Message();
			message.what=SINA_SUCCESS;
			handler.sendMessage(message);
		}

		@Override
		public void onComplete4binary(ByteArrayOutputStream responseOS) {
			
		}

		@Override
		public void onIOException(IOException e) {
			
		}

		@Override
		public void onError(WeiboException exception) {
			// The error message is parsed as JSON and its error_code is read as an int; code 20506
			// becomes the SINA_ATTENTIONED toast, and any other code is dropped without feedback.
			String json=exception.getMessage();
			try {
				JSONObject jsonObject=new JSONObject(json);
				String error_code=jsonObject.getString("error_code");
				int code=Integer.parseInt(error_code);
				switch (code) {
				case 20506:
					Message message=new Message();
					message.what=SINA_ATTENTIONED;
					handler.sendMessage(message);
					break;
				}
			} catch (JSONException e) {
				// A message that is not JSON or lacks error_code ends here with only a stack
				// trace, so the user sees nothing.
				e.printStackTrace();
			}
		}
	}
	
	
	
}

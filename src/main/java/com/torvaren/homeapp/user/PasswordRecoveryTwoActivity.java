/*
 * Runs the second step of password recovery. On creation it asks the server to create a
 * verification captcha for the account passed in the "result" extra. When the user taps next, it
 * checks the typed code against the server and, on success, opens the third step with the returned
 * account id. Both requests share taskListener, so both replies arrive in handleJson01, and
 * handleDistinguish records which request was sent last so the right parser is used. A successful
 * first reply stores pvdId, which the second request sends back, and starts a once-per-second
 * countdown shown in timers.
 */
package com.torvaren.homeapp.user;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.VerifyCaptchaResult;
import com.torvaren.homeapp.bean.VerifyCaptchaTwoResult;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.utils.ToastUtils;

public class PasswordRecoveryTwoActivity extends BaseActivity{

	/**
	 * Account passed in from the previous step; it stays null if the intent carries no extras.
	 */
	private String current_Account;
	
	private Button password_recovery_next;
	private TextView get_verification_code;
	private EditText verification_code;
	private TextView timers;
	
	/**
	 * 用来区别处理不同的请求参数
	 * 1.CreateVerifyCaptcha
	 * 2.GetVerifyCaptcha
	 */
	private int handleDistinguish = 0;
	
	/**
	 * Id returned by the captcha-creation reply and assigned only there;
	 * sendGetVerifyCaptchaRequest sends it back so the server can tie the typed code to that
	 * captcha.
	 */
	private String pvdId;

	/**
	 * Seconds left on the countdown. Each tick decrements first and then displays, so the first
	 * tick after 60 shows "59秒" and the last value shown is "0秒".
	 */
	private int  number = 60;
	  private Handler handler = new Handler();
	      private Runnable  task = new Runnable(){
	 
	      @Override
	      public void run() {
	    	  // The task reposts itself every 1000 ms while number is positive. Once number
	    	  // reaches zero, the next tick only switches timers to the btn_cancel background and
	    	  // posts nothing more, which ends the loop.
	    	  if(number>0){
	    		  timers.setBackgroundResource(R.drawable.btn_ok_normal);
	    		  password_recovery_next .setBackgroundResource(R.drawable.add_product_back);
	    		 handler.postDelayed(this,1000); 
	    		 number--;
	    		 timers.setText(number+"秒");
	    	  }else{
	    		  timers.setBackgroundResource(R.drawable.btn_cancel);
	    	  }
	      }	                  
	      };  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password_recoverytwo_layout);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			current_Account = bundle.getString("result");
		}
		ProjectApplication.getInstance().addPasswordRecoveryActivity(this);
		initView();
		
		sendCreateVerifyCaptchaRequest();


	}
	
	public void initView(){
		
		initTitle();
		title_text.setText("密码找回");
		title_text_right.setText("(2)");
		password_recovery_next = (Button) findViewById(R.id.password_recovery_next);
		get_verification_code = (TextView) findViewById(R.id.get_verification_code);
		verification_code = (EditText) findViewById(R.id.verification_code);
		timers = (TextView) findViewById(R.id.timers);
		get_verification_code.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		password_recovery_next.setOnClickListener(this);
		get_verification_code.setOnClickListener(this);
		
		// The manual resend link stays hidden, so the only captcha request is the one sent from
		// onCreate. The next button starts grey until the first countdown tick repaints it.
		get_verification_code.setVisibility(View.GONE);
		password_recovery_next .setBackgroundResource(R.drawable.button_next_grey);
		
	}
	
	/**
	 * 发送第一个请求创建VerifyCaptcha
	 */
	public void sendCreateVerifyCaptchaRequest() {
		showLoadngDialog();
		// Set before sending so that the shared taskListener callback parses the reply as a
		// VerifyCaptchaResult.
		handleDistinguish = 1;
		HttpRequestParamManager manager = new HttpRequestParamManager();
		manager.add("UserName", current_Account);
		HttpRequest httpRequest = new HttpRequest(Urls.CreateVerifyCaptcha,
				manager, taskListener);
		httpRequest.sendGetRequest(this);
	}
	
	/**
	 * 发送第二个请求请求GetVerifyCaptcha
	 */
	public void sendGetVerifyCaptchaRequest(String pvdId) {
		
		showLoadngDialog();
		handleDistinguish = 2;
		HttpRequestParamManager manager = new HttpRequestParamManager();
		manager.add("pvdId", pvdId);
		manager.add("captcha",verification_code.getText().toString());
		
		HttpRequest httpRequest = new HttpRequest(Urls.GetVerifyCaptcha,
				manager, taskListener);
		httpRequest.sendGetRequest(this);
	}
	

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		switch (viewId) {
		case R.id.title_left_but:
			finish();
			break;
			
		case R.id.password_recovery_next:
			// An empty code is rejected locally, so no request is sent for it.
			if (TextUtils.isEmpty(verification_code.getText().toString())) {
				ToastUtils.showToastShort(this, "请输入验证码");
			} else {
				sendGetVerifyCaptchaRequest(pvdId);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void handleJson01(String result) {
		super.handleJson01(result);
		// The dialog is dismissed before parsing, so it also closes when parsing throws and the
		// exception is only printed.
		dismissLoadingDialog();
		try {
			if (handleDistinguish == 1) {
				VerifyCaptchaResult verifyCaptchaResult = (VerifyCaptchaResult) GsonJsonParser.parseStringToObject(result,VerifyCaptchaResult.class);
				
				if (verifyCaptchaResult.isSuccess()) {

					pvdId = verifyCaptchaResult.getPvdId();
					handler.postDelayed(task, 1000);  

				} else {
					ToastUtils.showToastLong(this,verifyCaptchaResult.getFailureReasion());
				}
			}
			
			if (handleDistinguish == 2) {
				VerifyCaptchaTwoResult verifyCaptchaTwoResult = (VerifyCaptchaTwoResult) GsonJsonParser.parseStringToObject(result,VerifyCaptchaTwoResult.class);
				if (verifyCaptchaTwoResult.isSuccess()) {
					Bundle bundle = new Bundle();
					// The third step receives the server's account id under the same "result" key
					// that this activity read its own input from.
					bundle.putString("result", verifyCaptchaTwoResult.getAccountId());
					qStartActivity(PasswordRecoveryThreeActivity.class, bundle);
				} else {
					ToastUtils.showToastLong(this,verifyCaptchaTwoResult.getFailureReasion());
				}
			}
		} catch (GsonJsonParser.GosnParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handleJson02(String result) {
		super.handleJson02(result);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

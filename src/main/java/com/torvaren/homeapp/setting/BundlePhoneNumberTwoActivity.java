/*
 * Second step of binding a phone number: it takes pvdId and phone_number from the launching
 * intent, runs a visible countdown, and sends the entered captcha with both values to
 * Urls.SaveMoblieMapping as a GET. On a successful reply it shows a toast and calls the
 * application's exit(); otherwise the server's failure reason is shown. The countdown is a
 * Runnable that reposts itself on handler every second until number reaches zero, and onDestroy
 * removes it.
 */
package com.torvaren.homeapp.setting;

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
import com.torvaren.homeapp.bean.VerifyCaptchaTwoResult;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.utils.ToastUtils;

public class BundlePhoneNumberTwoActivity extends BaseActivity {
	private String pvdId, phone_number;
	private Button bundle_but;
	private TextView get_verification_code, timers;
	private EditText verification_code;
	/**
	 * Seconds left on the countdown; only task decrements it.
	 */
	private int number = 60;
	private Handler handler = new Handler();
	private Runnable task = new Runnable() {
		public void run() {
			// Each tick reposts itself one second later and then shows the decremented value.
			// Starting at 60, the first tick shows 59 and the tick at 1 shows 0. The next tick
			// finds 0, switches the timer background and stops reposting, about 61 seconds after
			// onCreate.
			if (number > 0) {
				timers.setBackgroundResource(R.drawable.btn_ok_normal);
				// From the first tick on, this replaces the grey background set in initView.
				bundle_but.setBackgroundResource(R.drawable.add_product_back);
				handler.postDelayed(this, 1000);
				number--;
				timers.setText(number + "秒");
			} else {
				timers.setBackgroundResource(R.drawable.btn_cancel);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bundle_phone_layout_two);
		Bundle bundle = getIntent().getExtras();
		// Without extras, both values stay null and are sent to the server as they are.
		if (bundle != null) {
			pvdId = bundle.getString("pvdId");
			phone_number = bundle.getString("phone_number");
		}
		initView();
		// The first tick comes one second after creation, matching the one-second spacing of later
		// ticks.
		handler.postDelayed(task, 1000);
		ProjectApplication.getInstance().addActivity(this);
	}

	public void initView() {
		initTitle();
		title_text.setText("绑定手机号");
		title_text_right.setText("(2)");
		bundle_but = (Button) findViewById(R.id.bundle_but);
		get_verification_code = (TextView) findViewById(R.id.get_verification_code);
		verification_code = (EditText) findViewById(R.id.verification_code);
		timers = (TextView) findViewById(R.id.timers);
		get_verification_code.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		bundle_but.setOnClickListener(this);
		get_verification_code.setOnClickListener(this);
		// 默认隐藏获取验证码入口
		get_verification_code.setVisibility(View.GONE);
		bundle_but.setBackgroundResource(R.drawable.button_next_grey);
	}

	public void sendSaveMoblieMappingRequest(String customerId,
			String phone_number, String pvdId, String captcha) {
		showLoadngDialog();
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("customerId", customerId);
		requestParamManager.add("moblie", phone_number);
		requestParamManager.add("pvdId", pvdId);
		requestParamManager.add("captcha", captcha);
		HttpRequest request = new HttpRequest(Urls.SaveMoblieMapping,
				requestParamManager, taskListener);
		request.sendGetRequest(this);
	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		switch (viewId) {
		case R.id.title_left_but:
			finish();
			break;
		case R.id.bundle_but:
			// Only emptiness is checked here; the button works at any point during the countdown.
			if (TextUtils.isEmpty(verification_code.getText().toString())) {
				ToastUtils.showToastShort(BundlePhoneNumberTwoActivity.this,
						"请输入验证码");
				return;
			}
			sendSaveMoblieMappingRequest(ProjectApplication.getCustomer_Id(),
					phone_number, pvdId, verification_code.getText().toString());
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending tick breaks the repost chain, so task does not touch views after
		// the activity is gone.
		handler.removeCallbacks(task);
	}

	@Override
	protected void handleJson01(String json) {
		super.handleJson01(json);
		dismissLoadingDialog();
		VerifyCaptchaTwoResult verifyCaptchaTwoResult;
		try {
			verifyCaptchaTwoResult = (VerifyCaptchaTwoResult) GsonJsonParser
					.parseStringToObject(json, VerifyCaptchaTwoResult.class);
			if (verifyCaptchaTwoResult.isSuccess()) {
				ToastUtils.showToastLong(BundlePhoneNumberTwoActivity.this,
						"恭喜您绑定成功");
				// exit() is called on the shared application instance, the same one both steps
				// registered with in onCreate.
				ProjectApplication.getInstance().exit();
			} else {
				ToastUtils.showToastShort(BundlePhoneNumberTwoActivity.this,
						verifyCaptchaTwoResult.getFailureReasion());
			}
		} catch (GsonJsonParser.GosnParseException e) {
			// Parse failures are only logged; the loading dialog was already dismissed above.
			e.printStackTrace();
		}
	}
}

/*
 * First step of binding a phone number: the user enters a number, which is checked for emptiness
 * and format before a captcha request goes out as a GET to Urls.SendVerifyCaptcha. The reply
 * arrives in handleJson01. On success, the pvdId it returns and the number are handed to
 * BundlePhoneNumberTwoActivity; otherwise the server's failure reason is shown. The activity
 * registers with the application instance, whose exit() the second step calls once binding
 * succeeds.
 */
package com.torvaren.homeapp.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.VerifyCaptchaResult;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.utils.PatternUtil;
import com.torvaren.homeapp.utils.ToastUtils;

public class BundlePhoneNumberActivity extends BaseActivity {
	private Button bundle_phonenumber_next;
	private EditText user_phone_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bundle_phone_layout);
		initView();
		ProjectApplication.getInstance().addActivity(this);
	}

	public void initView() {
		initTitle();
		title_text.setText("绑定手机号");
		title_text_right.setText("(1)");
		user_phone_number = (EditText) findViewById(R.id.user_phone_number);
		bundle_phonenumber_next = (Button) findViewById(R.id.bundle_phonenumber_next);
		bundle_phonenumber_next.setOnClickListener(this);
	}

	/**
	 * Shows the loading dialog that handleJson01 later dismisses; the parameters are the customer
	 * id and the number under the key moblie, and taskListener receives the response.
	 */
	public void sendCreateVerifyCaptchaRequest(String customerId,
			String phone_number) {
		showLoadngDialog();
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("customerId", customerId);
		requestParamManager.add("moblie", phone_number);
		HttpRequest request = new HttpRequest(Urls.SendVerifyCaptcha,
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
		case R.id.bundle_phonenumber_next:
			// The empty check comes first, so a blank field gets its own message instead of the
			// format error.
			if (TextUtils.isEmpty(user_phone_number.getText().toString())) {
				ToastUtils.showToastShort(BundlePhoneNumberActivity.this, "手机号不能为空");
				return;
			}
			if (PatternUtil.patternPhoneNumber(user_phone_number.getText().toString())) {
				sendCreateVerifyCaptchaRequest(ProjectApplication
						.getCustomer_Id(), user_phone_number.getText()
						.toString());
			} else {
				ToastUtils.showToastShort(BundlePhoneNumberActivity.this, "请输入正确的手机号");
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 发送获取验证码返回值
	 */
	@Override
	protected void handleJson01(String json) {
		super.handleJson01(json);
		dismissLoadingDialog();
		VerifyCaptchaResult verifyCaptchaResult;
		try {
			verifyCaptchaResult = (VerifyCaptchaResult) GsonJsonParser
					.parseStringToObject(json, VerifyCaptchaResult.class);
			// The number is read from the field again when the reply arrives, so it is whatever
			// the field holds at that moment; request code 10003 marks the launch of the second
			// step.
			if (verifyCaptchaResult.isSuccess()) {
				Bundle bundle = new Bundle();
				bundle.putString("pvdId", verifyCaptchaResult.getPvdId());
				bundle.putString("phone_number", user_phone_number.getText()
						.toString());
				qStartActivityForResult(BundlePhoneNumberTwoActivity.class,
						bundle, 10003);
			} else {
				ToastUtils.showToastShort(BundlePhoneNumberActivity.this,
						verifyCaptchaResult.getFailureReasion());
			}
		} catch (GsonJsonParser.GosnParseException e) {
			e.printStackTrace();
		}
	}
}

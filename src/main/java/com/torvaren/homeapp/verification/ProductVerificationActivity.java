/*
 * Screen where a customer enters a phone number or email to look up extended warranty contracts.
 * The click handler validates the input and calls sendSecondValidateRequest, which sends a GET
 * with the customer id, the input and its type. The response arrives in handleJson01 through
 * BaseActivity's taskListener. A non-empty contract list is passed on to
 * ProductVerificationDetialActivity under the key result.
 */
package com.torvaren.homeapp.verification;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.SecondContract;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.utils.PatternUtil;
import com.torvaren.homeapp.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

/**
 * 产品认证
 * @Filename ProductVerificationActivity.java
 */
public class ProductVerificationActivity extends BaseActivity{
	private EditText editText;
	private Button collar_privilege_but;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.productverification_layout);
		// Starts the CheckPage_Time analytics timer that onStop ends.
		MobclickAgent.onEventBegin(this, "CheckPage_Time");
		ProjectApplication.getInstance().addVerificationListActivity(this);
		initView();
	}

	public void initView() {
		initTitle();
		title_text.setText("激活领特权");
		editText = (EditText) findViewById(R.id.phone_number);
		collar_privilege_but = (Button) findViewById(R.id.collar_privilege_but);
		collar_privilege_but.setOnClickListener(this);
	}
	
	/**
	 * 根据手机号、邮箱匹配相关信息
	 */
	public void sendSecondValidateRequest(String str){
		showLoadngDialog();
		
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("CustomerId", ProjectApplication.getCustomer_Id());
    	// The @ test matches the one in doClickAction, so input accepted there as an email goes
    	// out with the email type and all other input with the phone type.
    	if (str.contains("@")) {
    		requestParamManager.add("Paramtype", "邮箱");
		}else {
			requestParamManager.add("Paramtype", "手机");
		}
    	requestParamManager.add("Value", str);
    	new HttpRequest(Urls.GetSecondValidateInfo, requestParamManager, taskListener).sendGetRequest(this);
	}
	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		switch (viewId) {
			case R.id.title_left_but:
				finish();
				break;
			case R.id.collar_privilege_but:
				String str = editText.getText().toString();
				if (TextUtils.isEmpty(str)) {
					ToastUtils.showToastShort(this, R.string.please_input_phone_number_or_phone);
					break;
				}
				// Input with @ must pass the email pattern and anything else must pass
				// PatternUtil.isNumber; each failure shows its own toast and sends no request.
				if (str.contains("@")) {
					if (PatternUtil.patternEmail(str)) {
						sendSecondValidateRequest(str);
					} else {
						ToastUtils.showToastShort(this, R.string.email_form_wrong);
					}
				} else {
					if (PatternUtil.isNumber(str)) {
						sendSecondValidateRequest(str);
					}else {
						ToastUtils.showToastShort(this, R.string.please_input_phone_number_or_phone);
					}
				}
				break;
		}
	}
	@Override
	protected void handleJson01(String json) {
		super.handleJson01(json);
		// The loading dialog is closed before parsing, so it does not stay open when parsing fails
		// and only a stack trace is printed.
		dismissLoadingDialog();
		try {
			SecondContract secondContract = (SecondContract) GsonJsonParser.parseStringToObject(json, SecondContract.class);
			System.out.println(secondContract);
			if (secondContract.isSuccess()) {
				if(secondContract.getSecondContracts().size()==0){
					ToastUtils.showToastLong(ProductVerificationActivity.this,"抱歉，未查到您有我方的延保合同，请确认输入信息是否正确");
				}else{
					Bundle bundle = new Bundle();
					// The detail screen reads this list back under the same result key and skips
					// its own lookup when it is present.
					bundle.putSerializable("result",(Serializable)secondContract.getSecondContracts());
					qStartActivity(ProductVerificationDetialActivity.class,bundle);
				}
			} else {
				ToastUtils.showToastLong(this, secondContract.getFailureReasion());
			}
		} catch (GsonJsonParser.GosnParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		MobclickAgent.onEventEnd(this, "CheckPage_Time");
	}

}

/*
 * Registers a new user by phone number and password, then saves the account locally and links this
 * device to it. A click on the register button validates the fields and posts the registration.
 * handleJson01 handles that reply: it stores the Customer in ProjectApplication and the DAO, then
 * starts two follow-ups, a profile update answered in handleJson02 and a device binding answered
 * in handleJson03. Binding takes one request when a device id is already saved under "diviceId",
 * or two when the device must first be registered; handleDistinguish tells handleJson03 which
 * reply it has. After a successful binding the screen opens fromActivity and calls exitLogin.
 */
package com.torvaren.homeapp.user;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.BaseBean;
import com.torvaren.homeapp.bean.Customer;
import com.torvaren.homeapp.bean.DeviceResult;
import com.torvaren.homeapp.bean.RegisterResult;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.db.dao.T_CustomerDao;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.setting.UserProtocol;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.utils.PatternUtil;
import com.torvaren.homeapp.utils.SPHelper;
import com.torvaren.homeapp.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	private Button regist_but;

	private TextView user_contract;

	private EditText phonenumber;

	private EditText password;

	private EditText password_two;

	private CheckBox argee_argrement;

	private SpannableString msp = null;

	/**
	 * Mirrors the agreement checkbox through onCheckedChanged. It starts true, so registration is
	 * allowed until the user unchecks the box.
	 */
	private boolean is_check = true;
	/**
	 * 从哪个Activity跳转过来
	 */
	private Class<? extends Activity> fromActivity;

	private T_CustomerDao t_CustomerDao;

	/**
	 * 用来区别处理不同的请求参数
	 * 1.SaveCustomerDeviceResultRequest
	 * 2.SaveCustomerDeviceMappingRequest
	 */
	private int handleDistinguish = 0;

	/**
	 * Both ids are read from default SharedPreferences in getChannelIds and fall back to empty
	 * strings. clientId is sent as BaiduUserId in both device requests.
	 */
	private String channelId = null;

	private String clientId = null;

	/**
	 * Device-registration reply. Its device id is saved under "diviceId" and also sent on to the
	 * mapping request.
	 */
	private DeviceResult current_Device;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		initView();
		ProjectApplication.getInstance().addLoginActivity(this);
		// Unchecked cast of the caller's class. It is null when the extra is absent, and then a
		// successful binding opens no screen.
		fromActivity = (Class<? extends Activity>) getIntent()
				.getSerializableExtra("fromActivity");
		t_CustomerDao = new T_CustomerDao(this);
		getChannelIds();
		// Starts a timed analytics event that onDestroy ends, so together they measure how long
		// the page stays open.
		MobclickAgent.onEventBegin(this, "RegisterPage_Time");
	}

	public void initView() {
		initTitle();
		title_text.setText("注册");
		phonenumber = (EditText) findViewById(R.id.phone_number);
		password = (EditText) findViewById(R.id.password);
		password_two = (EditText) findViewById(R.id.password_two);
		regist_but = (Button) findViewById(R.id.regist_but);
		user_contract = (TextView) findViewById(R.id.user_contract);
		argee_argrement = (CheckBox) findViewById(R.id.argee_argrement);
		regist_but.setOnClickListener(this);
		user_contract.setOnClickListener(this);

		msp = new SpannableString(getString(R.string.user_contract));
		// 设置下划线文字
		msp.setSpan(new UnderlineSpan(), msp.length() - 4, msp.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The underline and the colour cover only the last four characters of the contract string,
		// so that resource must be at least four characters long. The colour span is
		// exclusive-inclusive, so text inserted at its end would take the colour too.
		msp.setSpan(
				new ForegroundColorSpan(Color.parseColor("#f06d00")),
				msp.length() - 4, msp.length(),
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		user_contract.setText(msp);

		argee_argrement.setOnCheckedChangeListener(this);
	}

	private void getChannelIds() {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		channelId = sp.getString("channel_id", "");
		clientId = sp.getString("user_id", "");
	}

	/**
	 * 注册
	 */
	private void sendRegisterRequest() {
		showLoadngDialog();
		HttpRequestParamManager manager = new HttpRequestParamManager();
		manager.add("Username",phonenumber.getText().toString());
		manager.add("Password",password.getText().toString());
		HttpRequest httpRequest = new HttpRequest(Urls.GetUserRegisterInfo, manager, taskListener);
		// Sent through taskListener, so the reply lands in handleJson01. This is the only request
		// here that never sets handleDistinguish.
		httpRequest.sendPostRequest(this, false);
	}

	/**
	 * 发送修改个人信息请求
	 * 
	 * @param customer
	 */
	private void sendUseinfoRequest(Customer customer) {
		showLoadngDialog();
		HttpRequestParamManager manager = new HttpRequestParamManager();
		// CustomerId comes from application state rather than from the customer argument, so it
		// relies on ProjectApplication.setCustomer having run first in handleJson01.
		manager.add("CustomerId", ProjectApplication.getCustomer_Id());
		manager.add("Name", customer.getName());
		manager.add("Email", customer.getEmail());
		manager.add("Mobile", customer.getMobile());
		manager.add("ProvinceId", customer.getProvinceId());
		manager.add("CityId", customer.getCityId());
		manager.add("CountyId", customer.getCountyId());
		manager.add("AddressDescription", customer.getAddressDescription());
		manager.add("BirthDay", customer.getBirthDay());
		// Uses taskListener02, so its reply goes to handleJson02 and never reads
		// handleDistinguish.
		HttpRequest httpRequest = new HttpRequest(Urls.EditUserInfo, manager, taskListener02);
		httpRequest.sendGetRequest(this);
	}
	
	//发送绑定设备请求
	private void sendSaveCustomerDeviceMappingRequest(String CustomerId,String BaiduUserId,String DeviceId){
		// Marks the pending handleJson03 reply as a mapping result.
		handleDistinguish = 2;
		showLoadngDialog();
		HttpRequestParamManager manager = new HttpRequestParamManager();
		manager.add("CustomerId",CustomerId);
		manager.add("BaiduUserId",BaiduUserId);
		manager.add("DeviceId",DeviceId);
		HttpRequest httpRequest = new HttpRequest(Urls.SaveCustomerDeviceMapping, manager, taskListener03);
		httpRequest.sendGetRequest(this);
	}
	
	private void sendSaveCustomerDeviceResultRequest(String osstring,String OsVersion,String DeviceToken,String BaiduUserId,String ChannelId){
		showLoadngDialog();
		// Marks the pending handleJson03 reply as a device-registration result; on success that
		// reply leads to the mapping request.
		handleDistinguish = 1;
		HttpRequestParamManager manager = new HttpRequestParamManager();
		manager.add("Os", osstring);
		manager.add("OsVersion", OsVersion);
		manager.add("DeviceToken", DeviceToken);
		manager.add("AppName","电器管家App2.0");
		manager.add("BaiduUserId", BaiduUserId);
		manager.add("ChannelId", ChannelId);
		HttpRequest httpRequest = new HttpRequest(Urls.SaveCustomerDeviceResult, manager, taskListener03);
		httpRequest.sendGetRequest(this);
	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		switch (viewId) {
		case R.id.title_left_but:
			finish();
			break;
		case R.id.regist_but:
			// Checks run in order and stop at the first failure, each with its own toast: empty
			// phone, phone pattern, empty password, password pattern, mismatched confirmation,
			// then agreement. The request is sent only when all of them pass.
			if (TextUtils.isEmpty(phonenumber.getText().toString())) {
				ToastUtils.showToastLong(this, R.string.phone_number_isnull);
			} else if (!PatternUtil.patternPhoneNumber(phonenumber.getText()
					.toString())) {
				ToastUtils.showToastLong(this,
						R.string.please_input_right_phone_number);
			} else if (TextUtils.isEmpty(password.getText().toString())) {
				ToastUtils.showToastLong(this, R.string.password_isnull);
			} else if (!PatternUtil
					.passWordNumber(password.getText().toString())) {
				ToastUtils.showToastLong(this, R.string.password_ispatten);
			} else if (!password.getText().toString()
					.equals(password_two.getText().toString())) {
				ToastUtils.showToastLong(this, R.string.no_same_phone_number);
			} else if (!is_check) {
				ToastUtils.showToastLong(this, "同意用户协议才能注册");
			} else {
				sendRegisterRequest();
			}
			break;
		case R.id.user_contract:
			qStartActivity(UserProtocol.class, null);
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleJson01(String result) {
		super.handleJson01(result);
		System.out.println(result);
			dismissLoadingDialog();
			try {
				RegisterResult registerResult = (RegisterResult) GsonJsonParser.parseStringToObject(result,RegisterResult.class);
				System.out.println(registerResult);
				if (registerResult.isSuccess()) {
					Customer customer = new Customer();
					// Account and mobile are both set to the typed phone number, and the password
					// typed on screen is what goes into the local record.
					customer.setAccount(phonenumber.getText().toString());
					customer.setMobile(phonenumber.getText().toString());
					customer.setPassword(password.getText().toString());
					customer.setCustomerId(registerResult.getCustomerId());
					customer.setIsVip(registerResult.isIs_Vip());
					ProjectApplication.setCustomer(customer);
					t_CustomerDao.inseartCustomer(customer, this);
					t_CustomerDao.insertCustomerLoginStatus(registerResult
							.getCustomerId());
					// The profile update and the device request below are sent back to back with
					// different listeners, so their replies can arrive in either order.
					sendUseinfoRequest(customer);
					
					// A device id saved by an earlier device registration lets the code go
					// straight to mapping. Otherwise the device is registered first, using the
					// IMEI from TelephonyManager and the OS release string.
					if (!TextUtils.isEmpty(SPHelper.make(this).getStringData("diviceId", ""))) {

						sendSaveCustomerDeviceMappingRequest(ProjectApplication.getCustomer_Id(), clientId, SPHelper.make(this).getStringData("diviceId", ""));
						
						} else {
							TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);    
							String  IMEI = tm.getDeviceId();
							String OsVersion = Build.VERSION.RELEASE;
							sendSaveCustomerDeviceResultRequest("Android", OsVersion, IMEI, clientId, channelId);
						}
				} else {
					ToastUtils.showToastLong(this,registerResult.getFailureReason());
				}
			} catch (GsonJsonParser.GosnParseException e) {
				e.printStackTrace();
			}
	}

	@Override
	protected void handleJson02(String result) {
		super.handleJson02(result);
		 System.out.println("json02:"+result);
			try {
				RegisterResult registerResult = (RegisterResult) GsonJsonParser.parseStringToObject(result,RegisterResult.class);
				System.out.println(registerResult);
				// Only a failure is reported; a successful profile update changes nothing here.
				if (!registerResult.isSuccess()) {
					ToastUtils.showToastLong(this,registerResult.getFailureReason());
				}
			} catch (GsonJsonParser.GosnParseException e) {
				e.printStackTrace();
			}
	}
	
	@Override
	protected void handleJson03(String result) {
		super.handleJson03(result);
		dismissLoadingDialog();
		try {
			// handleDistinguish is 1 only for the device-registration reply. Any other value,
			// including the 2 set by the mapping request, takes the else branch.
			if(handleDistinguish == 1) {
				current_Device = (DeviceResult) GsonJsonParser.parseStringToObject(result,DeviceResult.class);
				// Saving the device id and sending the mapping both need a successful reply and a
				// non-empty customer id. If either is missing, nothing further happens, and the
				// dialog has already been closed.
				if(current_Device.isSuccess()&&!TextUtils.isEmpty(ProjectApplication.getCustomer_Id())) {
					SPHelper.make(this).setStringData("diviceId", current_Device.getDeviceId());
					sendSaveCustomerDeviceMappingRequest(ProjectApplication.getCustomer_Id(), clientId, current_Device.getDeviceId());
				}
			}
			else {
				BaseBean baseBean = (BaseBean) GsonJsonParser.parseStringToObject(result,BaseBean.class);
				if(baseBean.isSuccess()) {
					if(fromActivity!=null) {
						qStartActivity(fromActivity, null);
					}
					// Runs after every successful binding, whether or not fromActivity was set.
					ProjectApplication.getInstance().exitLogin();
				}
				else{
					ToastUtils.showToastLong(this, baseBean.getFailureReasion());
				}
			}
		} catch (GsonJsonParser.GosnParseException e) {
			
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		is_check = isChecked;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the analytics event begun in onCreate.
		MobclickAgent.onEventEnd(this, "RegisterPage_Time");
	}
}

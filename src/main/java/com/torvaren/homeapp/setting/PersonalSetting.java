/*
 * Lets the signed-in customer view and edit their profile: name, mobile, birthday, a
 * province-city-county address chosen from a popup and a free-text address line, with the account
 * shown read-only. onCreate builds the helpers, initView wires the widgets and initData fills them
 * from the local customer table. Each edit, birthday pick or address pick recomputes a
 * completeness score through UserInfoIntegrity and redraws its icon. Save validates the input,
 * copies it into mCustomer and sends it to the server, and only a successful reply in handleJson01
 * writes mCustomer to the local table and closes the screen.
 */
package com.torvaren.homeapp.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.CheckUseInfoResult;
import com.torvaren.homeapp.bean.Customer;
import com.torvaren.homeapp.common.AddressData;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.db.dao.T_CustomerDao;
import com.torvaren.homeapp.db.dao.T_GeographyDao;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.listener.ChooseAddressListener;
import com.torvaren.homeapp.listener.ChooseTimeListener;
import com.torvaren.homeapp.manager.ChooseAddressManager;
import com.torvaren.homeapp.utils.AddressUtil;
import com.torvaren.homeapp.utils.ApplianceNumber;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.utils.PatternUtil;
import com.torvaren.homeapp.utils.ToastUtils;
import com.torvaren.homeapp.utils.UserInfoIntegrity;
import com.torvaren.homeapp.widget.CalandarView;

public class PersonalSetting extends BaseActivity implements
		ChooseAddressListener, ChooseTimeListener {

	/**
	 * Widgets looked up in initView; the three EditTexts each carry a TextWatcher that refreshes
	 * the completeness icon.
	 */
	private RelativeLayout layout_birthday;
	private EditText edittext_name, edittext_phone, editText_despionAddress;
	private LinearLayout layout_ViP;
	private Button buttonBack, buttonSave;
	private TextView textView_emails, textView_address, textView_birthday;
	private CalandarView calandarView;
	private ChooseAddressManager addressManager;
	private Customer mCustomer;
	private T_CustomerDao mCustomerDb;
	private String mEmails;
	private String mexperience;
	private String mName = "", mMobiles = "";
	/**
	 * Province, city and county names come from the address picker or from splitting the address
	 * text on save, and are mapped to ids only at save time. fullAddress is overwritten by both
	 * currentaddress and save, so it holds whichever of them ran last.
	 */
	private String mProvinceName = "", mCityName = "", mCountyName = "", mBirthDay = "",fullAddress="";
	/**
	 * Read from the stored customer in initData and written back as "true" or "false" on save, so
	 * saving never changes the flag.
	 */
	private boolean isVip;
	private UserInfoIntegrity userInfoIntegrity;
	private ImageView imageView_integrity;
	/**
	 * Last score from UserInfoIntegrity, recomputed from the five current field values on every
	 * change.
	 */
	private int integrity=0;
	/**
	 * Compared against Customer.getVip(), so any other stored value, including null, counts as not
	 * VIP.
	 */
	private final String VIP = "true";
	private T_GeographyDao t_GeographyDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The feature must be requested before setContentView adds content, or Android rejects the
		// request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personal_setting);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Helpers are created before initView and initData, because initData reads t_GeographyDao
		// and userInfoIntegrity and save uses addressManager and calandarView.
		addressManager = new ChooseAddressManager(this);
		calandarView = new CalandarView();
		// Registers this activity so a picked date arrives in timeChange.
		calandarView.isCustomerTime = true;
		calandarView.setChooseTimeListener(this);
		t_GeographyDao = ProjectApplication.dbManager.getT_GeographyDao();
		userInfoIntegrity=new UserInfoIntegrity();
		// Views must be bound first because initData writes into them.
		initView();
		initData();
	}

	/**
	 * Uses the activity itself as click listener, and the clicks are handled by doClickAction
	 * through the ids registered here.
	 */
	private void initView() {
		buttonBack = (Button) findViewById(R.id.button_back_personal_setting);
		buttonBack.setOnClickListener(this);
		buttonSave = (Button) findViewById(R.id.button_save_preson);
		buttonSave.setOnClickListener(this);
		layout_ViP = (LinearLayout) findViewById(R.id.layout_person_vip);
		edittext_name = (EditText) findViewById(R.id.user_name_person_normal);
		edittext_name.addTextChangedListener(mTextWatcherName);
		textView_emails = (TextView) findViewById(R.id.user_email_person_normal);
		edittext_phone = (EditText) findViewById(R.id.user_phone_person_normal);
		edittext_phone.addTextChangedListener(mTextWatcherPhone);
		textView_birthday = (TextView) findViewById(R.id.textView_birthday_person);
		textView_address = (TextView) findViewById(R.id.editText_address);
		textView_address.setOnClickListener(this);
		editText_despionAddress = (EditText) findViewById(R.id.editText_despionAddress);
		editText_despionAddress.addTextChangedListener(mTextWatcherAddress);
		layout_birthday = (RelativeLayout) findViewById(R.id.layout_birthday_person);
		layout_birthday.setOnClickListener(this);
		imageView_integrity=(ImageView)findViewById(R.id.imageView_integrity);
	}

	private void initData() {
		mCustomerDb = new T_CustomerDao(this);
		// When no local record exists for the current customer id, every field stays blank and the
		// score is not computed until the user edits something.
		mCustomer=mCustomerDb.selectCustomerByCustomerId(ProjectApplication
						.getCustomer_Id());
		if (mCustomer!=null) {			
			isVip = VIP.equals(mCustomer.getVip());
			if (isVip) {
				layout_ViP.setVisibility(View.VISIBLE);
			}			
			textView_emails.setText(mCustomer.getAccount());
			edittext_name.setText(mCustomer.getName());
			edittext_phone.setText(mCustomer.getMobile());
			textView_birthday.setText(mCustomer.getBirthDay());
			// Stored ids are turned back into names, giving text such as "A-B-C", which save later
			// splits on "-".
			String address=getAddress(mCustomer.getProvinceId(),
					mCustomer.getCityId(), mCustomer.getCountyId());
			textView_address.setText(address);
			// This local builder shadows the fullAddress field; here it joins the picker text and
			// the description only to feed the score.
			StringBuffer fullAddress = new StringBuffer();
			String addressDescription;
			if (TextUtils.isEmpty(mCustomer.getAddressDescription())) {
				addressDescription = "";
			} else {
				addressDescription = mCustomer.getAddressDescription();
			}
			editText_despionAddress.setText(addressDescription);
			fullAddress.append(address).append(addressDescription);
			// The score uses the stored email, while the watchers pass the account text shown in
			// textView_emails.
			integrity = userInfoIntegrity.getUserInfointegrity(
									mCustomer.getName(),
									mCustomer.getEmail(),
									mCustomer.getMobile(),
									mCustomer.getBirthDay(),
									fullAddress.toString());
			userInfoIntegrity.showUserintegrityIcon(integrity,imageView_integrity);
		}
	}

	@Override
	protected void doClickAction(int resId) {
		super.doClickAction(resId);
		switch (resId) {
		case R.id.button_back_personal_setting:
			hideSoftInput(this, buttonBack);
			finish();
			break;
		case R.id.layout_birthday_person:
			hideSoftInput(this, layout_birthday);
			// The picked date comes back through timeChange, not as a return value.
			calandarView.showCalandarView(this);
			break;
		case R.id.editText_address:
			// The address field is a TextView that opens a popup, so the keyboard is hidden before
			// the wheels are shown.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(textView_address.getWindowToken(), 0); 
			addressManager.makePopupWindow(this, getWindowManager());
			if (mCustomer != null) {
				// With a stored county id, the wheels are set to the stored address; without one,
				// each wheel is set to a fixed item. With no local record, the wheels keep their
				// defaults.
				if (!TextUtils.isEmpty(mCustomer.getCountyId())) {					
					setCurrentAddress(mCustomer);
				} else {			
					addressManager.getProvince().setCurrentItem(1);
					addressManager.getCity().setCurrentItem(1);
					addressManager.getCounty().setCurrentItem(1);
				}
			}
			break;
		case R.id.button_save_preson:
			mName = edittext_name.getText().toString().trim();
			mEmails=textView_emails.getText().toString();
			mMobiles = edittext_phone.getText().toString().trim();
			// An empty mobile is allowed; only a non-empty one must match PatternUtil, and a
			// failure clears the field and stops the save.
			if (!TextUtils.isEmpty(mMobiles)) {
				if (!PatternUtil.patternPhoneNumber(mMobiles)) {
					ToastUtils.showToastLong(this, R.string.phone_number_wrong);
					edittext_phone.setText("");
					return;
				}
			}
			

			mBirthDay = textView_birthday.getText().toString();
			
			  // Unlike the mobile check, this runs even on an empty birthday; when isBrithday
			  // rejects the text, the field is cleared and nothing is sent.
			  if(!ApplianceNumber.isBrithday(mBirthDay)){ 
			  ToastUtils.showToastLong(this, R.string.brithday_is_big);
			  textView_birthday.setText(""); 
			  return; 
			  }


			// On save, fullAddress takes the description text, not the joined province-city-county
			// names.
			fullAddress = editText_despionAddress.getText()
					.toString().trim();
			// These parts are names; the lookups below map them to ids. "A-B-C" gives three
			// parts. "A-B-" splits to ["A","B"], because trailing empty strings are dropped, so
			// the three fields keep their earlier values; where none was ever picked, the
			// customer's stored ids are kept.
			String[] pcc = textView_address.getText().toString()
					.split("-");
			if (pcc.length == 3) {
				mProvinceName = pcc[0];// 省份信息
				mCityName = pcc[1];// 城市信息
				mCountyName = pcc[2];// 区域信息
			}
			if (mCustomer == null) { // no local record: the profile is saved on the server alone
				mCustomer = new Customer();
				mCustomer.setCustomerId(ProjectApplication.getCustomer_Id());
			}
			// An empty name keeps the stored id, so an address that was never picked or split is
			// sent unchanged. A non-empty name is looked up by name in the geography table.
			String province_id=TextUtils.isEmpty(mProvinceName) ? mCustomer.getProvinceId() : t_GeographyDao.selectGeographyIdbyName(mProvinceName);
			String city_id=TextUtils.isEmpty(mCityName) ? mCustomer.getCityId() : t_GeographyDao.selectGeographyIdbyName(mCityName);
			String county_id=TextUtils.isEmpty(mCountyName) ? mCustomer.getCountyId() : t_GeographyDao.selectGeographyIdbyName(mCountyName);
			// These setters change only the in-memory object; the local table is written in
			// handleJson01 after the server accepts the change.
			mCustomer.setName(mName);
			mCustomer.setMobile(mMobiles);
			mCustomer.setProvinceId(province_id);
			mCustomer.setCityId(city_id);
			mCustomer.setCountyId(county_id);
			mCustomer.setAddressDescription(fullAddress);
			mCustomer.setBirthDay(mBirthDay);
			mCustomer.setPassword(mMobiles);
			mCustomer.setVip(isVip?VIP:"false");
			// The ids sent are the same ones stored in mCustomer, so server and local table get
			// matching values.
			sendUseinfoRequest(mName, mEmails, mMobiles, province_id, city_id, county_id, fullAddress, mBirthDay);
			break;
		default:
			break;
		}
	}

	/**
	 * 发送修改个人信息请求
	 * 
	 * @param name
	 *            姓名
	 * @param email
	 *            邮箱
	 * @param mobile
	 *            手机
	 * @param provinceId
	 *            省ID
	 * @param cityId
	 *            市ID
	 * @param countyId
	 *            县ID
	 * @param address
	 *            地址
	 * @param brithday
	 *            生日
	 */
	private void sendUseinfoRequest(String name, String email, String mobile,
			String provinceId, String cityId, String countyId, String address,
			String brithday) {
		// The loading dialog stays up until handleJson01 dismisses it.
		showLoadngDialog();
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("CustomerId",
				ProjectApplication.getCustomer_Id());
		requestParamManager.add("Name", name);
		requestParamManager.add("Mobile", mobile);
		requestParamManager.add("ProvinceId", provinceId);
		requestParamManager.add("CityId", cityId);
		requestParamManager.add("CountyId", countyId);
		requestParamManager.add("AddressDescription", address);
		requestParamManager.add("BirthDay", brithday);

		// Sent as a GET with the listed parameters; the reply text is later handled in
		// handleJson01.
		new HttpRequest(Urls.EditUserInfo, requestParamManager, taskListener)
				.sendGetRequest(this);

	}

	@Override
	protected void handleJson01(String json) {
		super.handleJson01(json);
		// Dismissed before parsing, so a parse failure still clears the dialog, only logs the
		// exception and leaves the screen open.
		dismissLoadingDialog();
		try {
			CheckUseInfoResult check_use_res = (CheckUseInfoResult) GsonJsonParser.parseStringToObject(json, CheckUseInfoResult.class);
			// On success the edited mCustomer replaces the local record and the screen closes with
			// result code 10007. On failure the server's reason is shown and the form stays open
			// so the user can save again.
			if (check_use_res.isSuccess()) {
				T_CustomerDao t_CustomerDao=new T_CustomerDao(this);
				t_CustomerDao.updateUseInfoById(this,mCustomer.getCustomerId(),mCustomer);
				Toast.makeText(this, R.string.submit_success, Toast.LENGTH_LONG)
						.show();
				setResult(10007);
				finish();
			} else {
				Toast.makeText(this, check_use_res.getFailureReason(),
						Toast.LENGTH_LONG).show();
			}
		} catch (GsonJsonParser.GosnParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Recomputes the score after each name edit, using the live text from onTextChanged and the
	 * current values of the other fields.
	 */
	TextWatcher mTextWatcherName = new TextWatcher() { 
        private CharSequence temp;
        @Override 
        public void afterTextChanged(Editable s) { 
        	integrity = userInfoIntegrity.getUserInfointegrity(
					temp.toString(),
					textView_emails.getText().toString(),
					edittext_phone.getText().toString(),
					textView_birthday.getText().toString(),
					textView_address.getText().toString()+editText_despionAddress.getText().toString());
			userInfoIntegrity.showUserintegrityIcon(integrity,imageView_integrity);
        } 
        
        @Override 
        public void onTextChanged(CharSequence s, int start, int before, int count) { 
        	// Android calls onTextChanged before afterTextChanged, so temp is set by the time
        	// afterTextChanged reads it.
        	temp = s; 
        } 
         
        @Override 
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { 
          
        } 
	};
   
    /**
     * Same as the name watcher, but the live text fills the mobile argument.
     */
    TextWatcher mTextWatcherPhone = new TextWatcher() { 
        private CharSequence temp;
        @Override 
        public void afterTextChanged(Editable s) { 
        	integrity = userInfoIntegrity.getUserInfointegrity(
					edittext_name.getText().toString(),
					textView_emails.getText().toString(),
					temp.toString(),
					textView_birthday.getText().toString(),
					textView_address.getText().toString()+editText_despionAddress.getText().toString());
			userInfoIntegrity.showUserintegrityIcon(integrity,imageView_integrity);
        } 
        
        @Override 
        public void onTextChanged(CharSequence s, int start, int before, int count) { 
        	temp = s; 
        } 
         
        @Override 
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { 
          
        } 
	};
    
    /**
     * The live description text is appended to the picker text, matching how initData joins the
     * address.
     */
    TextWatcher mTextWatcherAddress = new TextWatcher() { 
        private CharSequence temp;
        @Override 
        public void afterTextChanged(Editable s) { 
        	integrity = userInfoIntegrity.getUserInfointegrity(
					edittext_name.getText().toString(),
					textView_emails.getText().toString(),
					edittext_phone.getText().toString(),
					textView_birthday.getText().toString(),
					textView_address.getText().toString()+temp);
			userInfoIntegrity.showUserintegrityIcon(integrity,imageView_integrity);
        } 
        
        @Override 
        public void onTextChanged(CharSequence s, int start, int before, int count) { 
        	temp = s; 
        } 
         
        @Override 
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { 
          
        } 
	};
	@Override
	public void currentaddress(String province, String city, String county) {
		mProvinceName = province;
		mCityName = city;
		mCountyName = county;
		StringBuilder stringBuilder = new StringBuilder();
		if (!TextUtils.isEmpty(province)) {
			stringBuilder.append(province).append("-");
		}
		if (!TextUtils.isEmpty(city)) {
			stringBuilder.append(city).append("-");
		}
		if (!TextUtils.isEmpty(county)) {
			stringBuilder.append(county);
		}
		fullAddress = stringBuilder.toString();
		textView_address.setText(fullAddress);
		// Unlike the other score updates, this one passes only the picked names, without the
		// description text.
		integrity = userInfoIntegrity.getUserInfointegrity(
				edittext_name.getText().toString(),
				textView_emails.getText().toString(),
				edittext_phone.getText().toString(),
				textView_birthday.getText().toString(),
				fullAddress);
		userInfoIntegrity.showUserintegrityIcon(integrity,imageView_integrity);
	}

	@Override
	public void timeChange(String time) {
		textView_birthday.setText(time);
		integrity = userInfoIntegrity.getUserInfointegrity(
				edittext_name.getText().toString(),
				textView_emails.getText().toString(),
				edittext_phone.getText().toString(),
				time,
				textView_address.getText().toString()+editText_despionAddress.getText().toString());
		userInfoIntegrity.showUserintegrityIcon(integrity,imageView_integrity);
	}

	/**
	 * Maps each id to its name and joins the non-empty names with "-". For example, a missing
	 * county name gives "A-B-".
	 */
	private String getAddress(String provinceId, String cityId, String countyId) {
		String province = t_GeographyDao.selectGeographyNamebyId(provinceId);
		String city = t_GeographyDao.selectGeographyNamebyId(cityId);
		String county = t_GeographyDao.selectGeographyNamebyId(countyId);
		StringBuilder address = new StringBuilder();
		if (!TextUtils.isEmpty(province)) {
			address.append(province).append("-");
		}
		if (!TextUtils.isEmpty(city)) {
			address.append(city).append("-");
		}
		if (!TextUtils.isEmpty(county)) {
			address.append(county);
		}
		return address.toString();
	}

	/**
	 * Positions the popup wheels at the customer's stored address. Ids are mapped to names, and
	 * names to indexes in the AddressData arrays, and a name that is not found leaves that index
	 * at 0.
	 */
	public void setCurrentAddress(Customer customer) {
		int province_index = 0, city_index = 0, county_index = 0;
		String province = t_GeographyDao.selectGeographyNamebyId(customer
				.getProvinceId());
		String city = t_GeographyDao.selectGeographyNamebyId(customer
				.getCityId());
		String county = t_GeographyDao.selectGeographyNamebyId(customer
				.getCountyId());
		if (province != null) {
			province_index = AddressUtil.getAddressProvinceIndex(
					AddressData.PROVINCES, province);
		}
		if (city != null) {
			city_index = AddressUtil.getAddressCityIndex(AddressData.CITIES,
					city);
		}
		if (county != null) {
			county_index = AddressUtil.getAddressCountyIndex(
					AddressData.COUNTIES, county);
		}
		addressManager.getProvince().setCurrentItem(province_index);
		addressManager.getCity().setCurrentItem(city_index);
		addressManager.getCounty().setCurrentItem(county_index - 1);
	}

}

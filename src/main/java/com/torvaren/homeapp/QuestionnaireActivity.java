/*
 * Shows a follow-up questionnaire for one customer product after the user phones its service line,
 * and sends the answers to a server. When intent extras are present, onCreate loads the product
 * from the local database and picks the contract or non-contract display and the common or repair
 * section, and initData fills in the title, hotline and last call time. Each button press re-reads
 * the stored questionnaire row into queRes, whose type, call time and flags decide what the call,
 * submit and later buttons do. onCheckedChanged stores each choice as a "true" or "false" string
 * for the submit request, and requestIdex tells handleJson01 which reply type to parse.
 */
package com.torvaren.homeapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvaren.homeapp.bean.BaseBean;
import com.torvaren.homeapp.bean.BrandInfo;
import com.torvaren.homeapp.bean.CustomerProduct;
import com.torvaren.homeapp.bean.CustomerServiceRequestRes;
import com.torvaren.homeapp.bean.QuestionnaireRes;
import com.torvaren.homeapp.common.Constants;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.db.dao.T_BrandDao;
import com.torvaren.homeapp.db.dao.T_CustomerProductDao;
import com.torvaren.homeapp.db.dao.T_QuestionDao;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.utils.DateUtil;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.utils.PatternUtil;
import com.torvaren.homeapp.utils.TimeUtil;
import com.torvaren.homeapp.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

/**
 * The activity is its own check-change listener, so one onCheckedChanged serves all ten radio
 * buttons and the repair checkbox; clicks registered with this arrive in doClickAction, the base
 * activity's hook.
 */
@SuppressLint("HandlerLeak")
public class QuestionnaireActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener{
	
	private String TAG  = "AkeyRepairActivity";
	
	private Context context;
	private RadioButton radio1, radio3, radio4, radio5, radio6, radio2,
			radio7, radio8, radio9, radio10;
	
	private RadioGroup radioGroup1,radioGroup2,radioGroup3,radioGroup4,radioGroup5;

	private RelativeLayout layout_common,layout_repair,layout_assess2,
	layout_assess3,layout_assess4,lyaout_web;

	// 要处理的数据
	private boolean commonQuestion,isVIP;
	/**
	 * Value of the "result" extra, used only as the key to load customerProduct from the local
	 * product table.
	 */
	private String CustomerProductId;
	/**
	 * Loaded once in onCreate; initData reads its service contracts, brand and brand id from it.
	 */
	private CustomerProduct  customerProduct;
	
	//网址
	private String commonUrl;
	// 品牌
	private String commonTitle;
	// 联系电话
	private String hotLine;
	/**
	 * Refreshed from the database on every click; handleJson01 changes it and writes it back when
	 * repair is requested, so it always holds the row read on the latest click.
	 */
	private QuestionnaireRes queRes;
	
	// 备选控件
	private EditText edit_commom_complaint, edit_repair_complaint;
	private CheckBox check_need_repair;
	/**
	 * Answers are kept as "true" or "false" strings and sent unchanged; a question never answered
	 * is sent as an empty string, and needRepair stays empty until the checkbox is toggled.
	 */
	private String common_question_one = "", common_question_two = "",
			common_question_three = "", common_question_complaint = "",
			needRepair = "", repair_question_one = "",
			repair_question_two = "", repair_question_complaint = "";
	private TextView textViewCallTime,text_title,text_hotLine,text_commonUrl;
	private Button button_call, button_submit,button_back,button_late_comment;
	// 数据获取
	private T_BrandDao t_BrandDao;
	private T_CustomerProductDao t_CustomerProductDao;
	private T_QuestionDao db;
	// 系统时间
	private String lastCalltime = "0L";
	// httpdata
	private int requestIdex = 1;
	// ProductId
	private String productId = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.akey_repair_layout);
		// Keeps the soft keyboard closed on entry even though the screen holds edit boxes.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		 
		t_BrandDao = new T_BrandDao(this);
		t_CustomerProductDao = new T_CustomerProductDao(this);
		//获取传递的数据
		Bundle bundle = getIntent().getExtras();
		// 接收传递的数据
		if (bundle != null) {
			CustomerProductId = bundle.getString("result");
			//读取产品信息
			customerProduct = t_CustomerProductDao.selectCustomerProduct(CustomerProductId);
			// Ends the screen before initData, which dereferences customerProduct throughout.
			if (customerProduct == null) {
				Log.e(TAG, "customerProduct is null");
				finish();
				return;
			}
			productId = customerProduct.getCustomerProductId();
			// A product with at least one service contract takes the contract path; initData reads
			// only the first contract in the list.
			if(customerProduct.getServiceContractsData().isEmpty()){
				isVIP = false;
			}else{
				isVIP = true;
			}
			// Only a "type" extra equal to "common" selects the common questions; any other value,
			// or none, selects the repair questions.
			commonQuestion = "common".equals(bundle
					.getString("type"));
		}
		db = new T_QuestionDao(this);
		// initView must run first, since initData writes into the views it finds.
		initView();
		initData();
		// Starts a timed analytics event that onDestroy ends.
		MobclickAgent.onEventBegin(this, "baoxiu-time");
	}
	private void initData(){
		if (isVIP) {
			text_title.setText("问卷调查");
			// The web row is hidden for contract holders.
			lyaout_web.setVisibility(View.GONE);
			// Before the first contract's expiry date the contract's project hotline is used,
			// otherwise the brand phone.
			if (new Date().before(DateUtil
					.dateFormatString(customerProduct.getServiceContractsData().get(0).getExpireDate()))) {
				hotLine = customerProduct.getServiceContractsData().get(0)
						.getProjectHotLineNumber();
			} else {
				if (customerProduct.getBrand() != null) {
					hotLine = customerProduct.getBrand().getPhone();
				}
			}
			// This block runs after the expiry choice and replaces it whenever a brand exists: for
			// example, brand phone A and category phone B give B, while equal phones give A.
			if (customerProduct.getBrand() != null) {
				if (!customerProduct.getBrand().getPhone()
						.equals(customerProduct.getBrand().getBrandProductCategory().getPhoneNo())) {
					hotLine = customerProduct.getBrand().getBrandProductCategory().getPhoneNo();
				}else{
					hotLine = customerProduct.getBrand().getPhone();
				}
			}
		} else {
			// Non-contract products take their title, hotline and website from the local brand
			// table, looked up by brand id.
			commonTitle = t_BrandDao.getBrandNameById(customerProduct.getBrandId());
			// A missing brand name shows as the text "null" instead of failing.
			text_title.setText(commonTitle + " 原厂服务");
			BrandInfo brandInfo = t_BrandDao.selectBrandInfoById(customerProduct
					.getBrandId());
			hotLine = brandInfo.getPhone();
			commonUrl = brandInfo.getOfficialWebsite();
			// A null or empty website shows the no_web string instead.
			if(TextUtils.isEmpty(commonUrl)){
				text_commonUrl.setText(R.string.no_web);
			}else{
				text_commonUrl.setText(commonUrl);
			}
		}
		// Turning null into "" lets the call button's empty-text check stop a call with no number.
		if(hotLine == null){
			hotLine = "";
		}
		text_hotLine.setText(hotLine);
		// 其他数据初始化
		lastCalltime = db.getCallTime(ProjectApplication.getCustomer_Id(), productId);
		String callTime = "";
		// If the stored value is not a plain number, parsing fails and the call time label is left
		// blank.
		try {
			callTime = TimeUtil.getLastCallTime(Long.parseLong(lastCalltime));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (commonQuestion) {
			layout_common.setVisibility(View.VISIBLE);
		} else {
			// The repair section is only made visible here; the common path relies on the layout's
			// own default for it.
			layout_common.setVisibility(View.GONE);
			layout_repair.setVisibility(View.VISIBLE);
		}
		textViewCallTime.setText(callTime);
	}

	private void initView() {
		button_back = (Button) findViewById(R.id.button_back_repair);
		button_back.setOnClickListener(this);
		button_call = (Button) findViewById(R.id.button_call_repair);
		button_call.setOnClickListener(this);
		button_submit = (Button) findViewById(R.id.button_submit_repair);
		button_submit.setOnClickListener(this);
		button_late_comment = (Button) findViewById(R.id.button_comment_repair);
		button_late_comment.setOnClickListener(this);
		textViewCallTime = (TextView) findViewById(R.id.textView_date);
		text_title = (TextView) findViewById(R.id.textView_vender);
		text_hotLine = (TextView) findViewById(R.id.textView_repair_number);
		text_commonUrl = (TextView) findViewById(R.id.textView_web);
		// RadioButton
		radio1 = (RadioButton) findViewById(R.id.radio1);
		radio1.setOnCheckedChangeListener(this);
		radio2 = (RadioButton) findViewById(R.id.radio2);
		radio2.setOnCheckedChangeListener(this);
		radio3 = (RadioButton) findViewById(R.id.radio3);
		radio3.setOnCheckedChangeListener(this);
		radio4 = (RadioButton) findViewById(R.id.radio4);
		radio4.setOnCheckedChangeListener(this);
		radio5 = (RadioButton) findViewById(R.id.radio5);
		radio5.setOnCheckedChangeListener(this);
		radio6 = (RadioButton) findViewById(R.id.radio6);
		radio6.setOnCheckedChangeListener(this);
		radio7 = (RadioButton) findViewById(R.id.radio7);
		radio7.setOnCheckedChangeListener(this);
		radio8 = (RadioButton) findViewById(R.id.radio8);
		radio8.setOnCheckedChangeListener(this);
		radio9 = (RadioButton) findViewById(R.id.radio9);
		radio9.setOnCheckedChangeListener(this);
		radio10 = (RadioButton) findViewById(R.id.radio10);
		radio10.setOnCheckedChangeListener(this);
		radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
		radioGroup2 = (RadioGroup) findViewById(R.id.radioGroup2);
		radioGroup3 = (RadioGroup) findViewById(R.id.radioGroup3);
		radioGroup4 = (RadioGroup) findViewById(R.id.radioGroup4);
		radioGroup5 = (RadioGroup) findViewById(R.id.radioGroup5);
		// 控制布局显示隐藏
		layout_common = (RelativeLayout) findViewById(R.id.layout_common);
		layout_repair = (RelativeLayout) findViewById(R.id.layout_repair);
		lyaout_web = (RelativeLayout) findViewById(R.id.lyaout_web);
		layout_assess2 = (RelativeLayout) findViewById(R.id.layout_assess2);
		layout_assess3 = (RelativeLayout) findViewById(R.id.layout_assess3);
		layout_assess4 = (RelativeLayout) findViewById(R.id.layout_assess4);
		// 再选框
		check_need_repair = (CheckBox) findViewById(R.id.checkBox_need_repair);
		check_need_repair.setOnCheckedChangeListener(this);
		// 输入框
		edit_commom_complaint = (EditText) findViewById(R.id.editText_complaint);
		edit_commom_complaint.addTextChangedListener(commonListener);
		edit_repair_complaint = (EditText) findViewById(R.id.editText_complaint_repair);
		edit_repair_complaint.addTextChangedListener(repairListener);
	}
	
	@Override
	protected void onResume() {
		// Returning within three minutes of a call cancels the pending reset so the answers stay;
		// after longer, the handler has already cleared them.
		if (handler.hasMessages(0)) {
			handler.removeMessages(0);
		}
		super.onResume();
	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		// A missing row means the questionnaire is finished, so every button then just shows the
		// end message and closes the screen.
		queRes = db.queryStatus(ProjectApplication.getCustomer_Id(), productId);
		if(queRes == null){
			ToastUtils.showToastLong(this,R.string.question_end );
			finish();
		}else{
			String callTime = queRes.getCallDate();
			String repairStatus = queRes.getRepairStatus();
			String latertoCommentStatus =queRes.getLatertoComment();
			String customerServiceRequestId = queRes.getCustomerServiceRequestId();
			String questionType = queRes.getQuestionType();
			
			switch (viewId) {
	
			case R.id.button_back_repair:
				finish();
				break;
			case R.id.button_call_repair:
				if(TextUtils.isEmpty(text_hotLine.getText().toString())){
					ToastUtils.showToastShort(this, R.string.phone_number_null);
					return;
				}
				// checkTime gives the seconds since the stored call; 1800 seconds is 30 minutes,
				// so a call made 40 minutes earlier gives 2400 and passes.
				long seconds = TimeUtil.checkTime(callTime);
				// For the common type, the new call time is stored and a reset is scheduled after
				// 180000 ms only when repair status is "false" and 30 minutes have passed; the
				// repair type schedules the reset without storing a time.
				if (Constants.QUESTION_TYPE_COMMOM.equals(questionType)) {
					if ("false".equals(repairStatus) && (seconds >=1800)) {
						callTime = String.valueOf(System.currentTimeMillis());
						db.uddateCallTime(ProjectApplication.getCustomer_Id(), productId, callTime);
						Message msg = new Message();
						msg.what = 0;
						msg.obj = questionType;
						handler.sendMessageDelayed(msg, 3 * 60 * 1000);
					}
				} else {
					if(seconds >=1800){
						Message msg = new Message();
						msg.what = 0;
						msg.obj = questionType;
						handler.sendMessageDelayed(msg, 3 * 60 * 1000);
					}
				}
				// The label shows the current time even when the stored call time was not updated.
				textViewCallTime.setText(TimeUtil.getLastCallTime(System.currentTimeMillis()));
				callphone(text_hotLine.getText().toString());
				break;
			case R.id.button_submit_repair:

				if (Constants.QUESTION_TYPE_COMMOM.equals(questionType)) {
					// Answering no with radio2 is enough, because the follow-up rows are hidden;
					// answering yes with radio1 also requires a choice in the 3/4 pair and in the
					// 5/6 pair.
					if (!radio1.isChecked()) {
						if (!radio2.isChecked()) {
							ToastUtils.showToastLong(this, R.string.please_choose_answer);
							return;
						}
					} else {
						if (!radio3.isChecked() && !radio4.isChecked()) {
							ToastUtils.showToastLong(this, R.string.please_choose_answer);
							return;
						}

						if (!radio5.isChecked() && !radio6.isChecked()) {
							ToastUtils.showToastLong(this, R.string.please_choose_answer);
							return;
						}
					}
					common_question_complaint = edit_commom_complaint
							.getText().toString();
					// Text over 100 characters is dropped without a message here; the watcher has
					// already warned while typing.
					if (common_question_complaint.length() > 100) {
						return;
					}
					String calltimes = "";
					try {
						calltimes = TimeUtil.getLastCallTime(Long
								.parseLong(callTime)); // as stored now, a call made here included
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					// Arguments map in order: the first answer goes to CallSucceeded, needRepair
					// to NeedRepair, the second answer to SatisfiedAnswer and the third to
					// SatisfiedService.
					sendCustomerServiceRequest(calltimes,common_question_one,
							needRepair, common_question_two
							, common_question_three, common_question_complaint
							, hotLine, productId);
				} else if (Constants.QUESTION_TYPE_REPAIR.equals(questionType)) {
					// Both repair questions need an answer before sending.
					if (!radio7.isChecked() && !radio8.isChecked()) {
						ToastUtils.showToastLong(this, R.string.please_choose_answer);
						return;
					}
					if (!radio9.isChecked() && !radio10.isChecked()) {
						ToastUtils.showToastLong(this, R.string.please_choose_answer);
						return;
					}
					repair_question_complaint = edit_repair_complaint.getText()
							.toString();
					if (repair_question_complaint.length() > 100) {
						return;
					}
					// The request id used here is the one the server returned when a common submit
					// asked for repair.
					sendCustomerServiceRequestBack(customerServiceRequestId, repair_question_one,
							repair_question_two, repair_question_complaint);
				}
				break;
			case R.id.button_comment_repair:
				if(Constants.QUESTION_TYPE_COMMOM.equals(questionType)){
					// Only the first press records anything; it sets the later flag to "true" with
					// the current time, and the common type also updates the stored call time,
					// then the screen always closes.
					if("false".equals(latertoCommentStatus)){
						callTime = String.valueOf(System.currentTimeMillis());
						db.uddateCallTime(ProjectApplication.getCustomer_Id(), productId, callTime);
						db.updataLateToCommomStatus(ProjectApplication.getCustomer_Id(), productId,
								"true", callTime, "false");
					}
				}else{
					if(Constants.QUESTION_TYPE_REPAIR.equals(questionType)){
						if("false".equals(latertoCommentStatus)){
							callTime = String.valueOf(System.currentTimeMillis());
							db.updataLateToCommomStatus(ProjectApplication.getCustomer_Id(), productId,
									"true", callTime, "false");
						}
					}
				}
				finish();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 拨打电话3分钟后重置问卷
	 */
	Handler handler = new Handler() {

		// Message 0 is the reset, and its obj is the question type captured when the reset was
		// scheduled.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			String type = (String) msg.obj; 
			switch (what) {
			case 0:
				updateScreen(type);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 更新控件
	 */
	private void updateScreen(String questionType) {
		if (Constants.QUESTION_TYPE_COMMOM.equals(questionType)) {
			// clearCheck unchecks the buttons, but the answer fields keep their old strings, so
			// the submit check, which reads isChecked, forces a new answer; unticking the checkbox
			// sets needRepair to "false".
			radioGroup1.clearCheck();
			radioGroup2.clearCheck();
			radioGroup3.clearCheck();
			check_need_repair.setChecked(false);
			edit_commom_complaint.setText("");
		} else {
			radioGroup4.clearCheck();
			radioGroup5.clearCheck();
			edit_repair_complaint.setText("");
		}
	}

	/**
	 * 上传数据(普通)
	 * 
	 * @param callTime
	 * @param callSucc
	 * @param repairStatus
	 * @param AnswerStatus
	 * @param serviceStatus
	 * @param suggestion
	 * @param number
	 * @param customerProductId
	 */
	private void sendCustomerServiceRequest(String callTime, String callSucc,
			String repairStatus, String AnswerStatus, String serviceStatus,
			String suggestion, String number, String customerProductId) {
		// The loading dialog appears before the GET request is sent with taskListener; the reply
		// is read in handleJson01.
		showLoadngDialog();
		// Must be set before sending, because handleJson01 uses it to choose the reply type.
		requestIdex = 1;
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("CustomerId",
				ProjectApplication.getCustomer_Id());
		requestParamManager.add("CustomerProductId", customerProductId);
		requestParamManager.add("RequestTime", callTime);
		requestParamManager.add("CallSucceeded", callSucc);
		requestParamManager.add("NeedRepair", repairStatus);
		requestParamManager.add("SatisfiedAnswer", AnswerStatus);
		requestParamManager.add("SatisfiedService", serviceStatus);
		requestParamManager.add("Suggestion", suggestion);
		requestParamManager.add("PhoneNumber", number);
		new HttpRequest(Urls.CustomerServiceRequest, requestParamManager,
				taskListener).sendGetRequest(this);
	}

	/**
	 * 上传数据(维修单)
	 * 
	 * @param CustomerServiceRequestId
	 * @param IsRepaired
	 * @param StatisfiedAspService
	 * @param AspSuggestion
	 */
	private void sendCustomerServiceRequestBack(String CustomerServiceRequestId,String IsRepaired,
			String StatisfiedAspService,String AspSuggestion) {
		showLoadngDialog();
		// Marks the pending reply as the repair result for handleJson01.
		requestIdex = 2;
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("CustomerServiceRequestId", CustomerServiceRequestId);
		requestParamManager.add("IsRepaired", IsRepaired);
		requestParamManager.add("StatisfiedAspService", StatisfiedAspService);
		requestParamManager.add("AspSuggestion", AspSuggestion);
		new HttpRequest(Urls.CustomerServiceRequestBack, requestParamManager,
				taskListener).sendGetRequest(this);
	}

	@Override
	protected void handleJson01(String json) {
		super.handleJson01(json);
		try {
			if (requestIdex == 1) {
				CustomerServiceRequestRes serviceRes = (CustomerServiceRequestRes) GsonJsonParser
						.parseStringToObject(json,
								CustomerServiceRequestRes.class);
				// On success with repair ticked, the row becomes a repair questionnaire carrying
				// the server request id, repair time and a reset later flag, so the repair
				// questions show next time; otherwise the row is deleted.
				if (serviceRes.getSuccess()) {
					ToastUtils.showToastShort(this, R.string.submit_success);
					if (check_need_repair.isChecked()) {
						String time = String.valueOf(System.currentTimeMillis());
						queRes.setCustomerServiceRequestId(serviceRes.getCustomerServiceRequestId());
						
						queRes.setRepairStatus(Constants.SELECT_TO_REPAIR);
						queRes.setRepairTime(time);
						queRes.setQuestionType(Constants.QUESTION_TYPE_REPAIR);
						queRes.setLatertoComment("false");
						db.updateQuestionnairStatus(queRes);
					} else {
						//清楚本地表
						db.deleteCompeltetask(ProjectApplication.getCustomer_Id(), productId);
					}
					// Both outcomes hide the push icon, return result code 10004 and close; a
					// failure shows the server's reason and keeps the screen open.
					ProjectApplication.pushByLocalManager.questionSattusChange(
							ProjectApplication.getCustomer_Id(), productId, Constants.PUSH_ICON_HIDE);
					setResult(10004);
					finish();
				} else {
					ToastUtils.showToastLong(this, serviceRes.getFailureReason());
				}
			}
			// requestIdex does not change inside the first branch, so only one of the two branches
			// runs for a reply.
			if (requestIdex == 2) {
				BaseBean questionBackRes = (BaseBean) GsonJsonParser
						.parseStringToObject(json, BaseBean.class);
				if (questionBackRes.isSuccess()) {
					ToastUtils.showToastShort(this, R.string.submit_success);
					//清楚本地表
					db.deleteCompeltetask(ProjectApplication.getCustomer_Id(), productId);
					ProjectApplication.pushByLocalManager.questionSattusChange(
							ProjectApplication.getCustomer_Id(), productId, Constants.PUSH_ICON_HIDE);
					finish();
				}else{
					ToastUtils.showToastLong(this, questionBackRes.getFailureReasion());
				}
			}
		} catch (GsonJsonParser.GosnParseException e) {
			e.printStackTrace();
		}
	}

	@Override	
	protected void onDestroy() {
		super.onDestroy();
		// Ends the timed event begun in onCreate and records the exit event.
		MobclickAgent.onEventEnd(this, "baoxiu-time");
		MobclickAgent.onEvent(this, "baoxiu-out");
	}

	TextWatcher commonListener = new TextWatcher() {

		private CharSequence temp;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Keeps the latest text so afterTextChanged can measure it.
			temp = s;

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Warns once the trimmed text passes 100 characters (101 warns) but does not cut it;
			// submit checks the untrimmed length.
			if(temp.toString().trim().length() > 100) {
				ToastUtils.showToastLong(context, R.string.word_limit1);
			}
		}
	};

	TextWatcher repairListener = new TextWatcher() {

		private CharSequence temp;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Same 100-character warning as the common box, applied to the repair complaint.
			if(temp.toString().trim().length() > 100) {
				ToastUtils.showToastLong(context, R.string.word_limit1);
			}
		}
	};

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Each branch requires isChecked, because a radio group also reports the button it
		// unchecks.
		if (button.getId() == R.id.radio1 && isChecked) {
			// A yes answer shows the three assessment rows that the submit check then requires.
			layout_assess2.setVisibility(View.VISIBLE);
			layout_assess3.setVisibility(View.VISIBLE);
			layout_assess4.setVisibility(View.VISIBLE);
			common_question_one = "true";
		}

		if (button.getId() == R.id.radio2 && isChecked) {
			// A no answer hides those rows, so the follow-up questions are skipped.
			layout_assess2.setVisibility(View.GONE);
			layout_assess3.setVisibility(View.GONE);
			layout_assess4.setVisibility(View.GONE);
			common_question_one = "false";
		}

		if (button.getId() == R.id.radio3 && isChecked) {
			common_question_two = "true";
		}

		if (button.getId() == R.id.radio4 && isChecked) {
			common_question_two = "false";
		}

		if (button.getId() == R.id.radio5 && isChecked) {
			common_question_three = "true";
		}

		if (button.getId() == R.id.radio6 && isChecked) {
			common_question_three = "false";
		}

		// Radio buttons 7 to 10 feed only the repair request's IsRepaired and StatisfiedAspService
		// values.
		if (button.getId() == R.id.radio7 && isChecked) {
			repair_question_one = "true";
		}

		if (button.getId() == R.id.radio8 && isChecked) {
			repair_question_one = "false";
		}

		if (button.getId() == R.id.radio9 && isChecked) {
			repair_question_two = "true";
		}

		if (button.getId() == R.id.radio10 && isChecked) {
			repair_question_two = "false";
		}

		// Unlike the radios, the checkbox records both states, so unticking it stores "false".
		if (button.getId() == R.id.checkBox_need_repair) {
			if (isChecked) {
				needRepair = "true";
			} else {
				needRepair = "false";
			}
		}
	}

	private void callphone(String phone_number) {
		if (phone_number != null) {
			// A number that fails PatternUtil.isNumber is ignored without a message; otherwise
			// ACTION_CALL dials at once, which requires the CALL_PHONE permission.
			if (PatternUtil.isNumber(phone_number)) {
				Intent callIntent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + phone_number));
				Log.i(TAG, "phone_number is " + phone_number);
				startActivity(callIntent);
			}
		} else {
			Log.w(TAG, "phone_number is null");
		}
	}
}

/*
 * Runs a three-step feedback questionnaire followed by a free-text suggestion, then sends
 * everything to the server. initView wires the buttons and radio buttons to this activity.
 * onCheckedChanged keeps the text of the option last checked in each group. doClickAction uses
 * layoutPointer to show the question panels one at a time, and it advances only when the current
 * group has an answer. Submitting joins the answers and sends them with the trimmed suggestion.
 * handleJson01 then closes the loading dialog and either finishes the page or shows the server's
 * failure reason.
 */
package com.torvaren.homeapp.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.FeedBackResult;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.utils.ToastUtils;

/**
 * 用户反馈页面
 */
public class FeedBack extends BaseActivity implements OnCheckedChangeListener {
	private EditText editSuggestion;
	private Button buttonBack;
	private Button buttonNext;
	private Button buttonSubbmit;
	private String suggestion;
	private RadioButton radioButtonFirstOne;
	private RadioButton radioButtonFirstTwo;
	private RadioButton radioButtonFirstThree;
	private RadioButton radioButtonFirstFour;
	private RadioButton radioButtonSecondOne;
	private RadioButton radioButtonSecondTwo;
	private RadioButton radioButtonSecondThree;
	private RadioButton radioButtonSecondFour;
	private RadioButton radioButtonThirdOne;
	private RadioButton radioButtonThirdTwo;
	private RadioButton radioButtonThirdThree;
	/**
	 * Each answer field holds the visible text of the checked option in its group, not an index,
	 * and stays null until an option in that group is checked.
	 */
	private String questionnaire_one;
	private String questionnaire_two;
	private String questionnaire_three;
	private String questionnaire_collect;
	private RelativeLayout layout_questionnaire1;
	private RelativeLayout layout_questionnaire2;
	private RelativeLayout layout_questionnaire3;
	private RelativeLayout layout_questionnaire4;
	/**
	 * Number of the question panel now shown, starting at 1; it goes up only on leaving panels 1
	 * and 2, so it never goes past 3.
	 */
	private int layoutPointer = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, or it throws;
		// keep this call above the next line.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback);
		initView();
	}
	
	private void initView(){
		buttonBack = (Button)findViewById(R.id.button_back_feedback);
		// Passing this as a click listener compiles only because the class, through BaseActivity,
		// is a View.OnClickListener; the ids handled in doClickAction are these buttons' ids.
		buttonBack.setOnClickListener(this);
		
		buttonNext = (Button)findViewById(R.id.button_next);
		buttonNext.setOnClickListener(this);
		
		buttonSubbmit = (Button) findViewById(R.id.button_submit);
		buttonSubbmit.setOnClickListener(this);
		
		editSuggestion = (EditText)findViewById(R.id.editText_suggestion);
		
		// 第一个单选组
		radioButtonFirstOne = (RadioButton)findViewById(R.id.radio_first_one);
		radioButtonFirstOne.setOnCheckedChangeListener(this);
		radioButtonFirstTwo = (RadioButton)findViewById(R.id.radio_first_two);
		radioButtonFirstTwo.setOnCheckedChangeListener(this);
		radioButtonFirstThree = (RadioButton)findViewById(R.id.radio_first_three);
		radioButtonFirstThree.setOnCheckedChangeListener(this);
		radioButtonFirstFour = (RadioButton)findViewById(R.id.radio_first_four);
		radioButtonFirstFour.setOnCheckedChangeListener(this);
		
		// Only the first group gets the custom button drawable here; the other two groups only get
		// the matching padding below.
		radioButtonFirstOne.setButtonDrawable(R.drawable.radiobutton);
		radioButtonFirstTwo.setButtonDrawable(R.drawable.radiobutton);
		radioButtonFirstThree.setButtonDrawable(R.drawable.radiobutton);
		radioButtonFirstFour.setButtonDrawable(R.drawable.radiobutton);
		
		// Left padding equals the radiobutton drawable's own width plus 10 pixels, so the label
		// starts clear of the drawable; for example, a 30 px wide drawable gives 40 px.
		int rb_paddingLeft = getResources().getDrawable(R.drawable.radiobutton).getIntrinsicWidth()+10;
		radioButtonFirstOne.setPadding(rb_paddingLeft, 0, 0, 0);
		radioButtonFirstTwo.setPadding(rb_paddingLeft, 0, 0, 0);
		radioButtonFirstThree.setPadding(rb_paddingLeft, 0, 0, 0);
		radioButtonFirstFour.setPadding(rb_paddingLeft, 0, 0, 0);
		
		// 第二个单选组
		radioButtonSecondOne = (RadioButton)findViewById(R.id.radio_second_one);
		radioButtonSecondOne.setOnCheckedChangeListener(this);
		radioButtonSecondTwo = (RadioButton)findViewById(R.id.radio_second_two);
		radioButtonSecondTwo.setOnCheckedChangeListener(this);
		radioButtonSecondThree = (RadioButton)findViewById(R.id.radio_second_three);
		radioButtonSecondThree.setOnCheckedChangeListener(this);
		radioButtonSecondFour = (RadioButton)findViewById(R.id.radio_second_four);
		radioButtonSecondFour.setOnCheckedChangeListener(this);
		
		radioButtonSecondOne.setPadding(rb_paddingLeft, 0, 0, 0);
		radioButtonSecondTwo.setPadding(rb_paddingLeft, 0, 0, 0);
		radioButtonSecondThree.setPadding(rb_paddingLeft, 0, 0, 0);
		radioButtonSecondFour.setPadding(rb_paddingLeft, 0, 0, 0);
		
		// 第三个单选组
		radioButtonThirdOne = (RadioButton)findViewById(R.id.radio_third_one);
		radioButtonThirdOne.setOnCheckedChangeListener(this);
		radioButtonThirdTwo = (RadioButton)findViewById(R.id.radio_third_two);
		radioButtonThirdTwo.setOnCheckedChangeListener(this);
		radioButtonThirdThree = (RadioButton)findViewById(R.id.radio_third_three);
		radioButtonThirdThree.setOnCheckedChangeListener(this);
		
		radioButtonThirdOne.setPadding(rb_paddingLeft, 0, 0, 0);
		radioButtonThirdTwo.setPadding(rb_paddingLeft, 0, 0, 0);
		radioButtonThirdThree.setPadding(rb_paddingLeft, 0, 0, 0);
		
		layout_questionnaire1 = (RelativeLayout)findViewById(R.id.layout_questionnaire_one);
		// Only the first panel is made visible here; panels 2 to 4 are shown later by the next
		// button.
		layout_questionnaire1.setVisibility(View.VISIBLE);
		layout_questionnaire2 = (RelativeLayout)findViewById(R.id.layout_questionnaire_two);
		layout_questionnaire3 = (RelativeLayout)findViewById(R.id.layout_questionnaire_three);
		layout_questionnaire4 = (RelativeLayout)findViewById(R.id.layout_questionnaire_four);
	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		switch (viewId) {
		case R.id.button_back_feedback:
			// The keyboard is hidden before finish so it does not stay open over the previous
			// screen.
			hideSoftInput(this, buttonBack);
			finish();
			break;
		case R.id.button_submit:
			suggestion = editSuggestion.getText().toString().trim();
			// The limit is checked on the trimmed text, so 200 characters is still accepted and
			// 201 shows the warning without sending anything.
			if (suggestion.length() >200) {
				ToastUtils.showToastLong(this, R.string.word_limit_tips);
			}else{
				// Joins the three answers as "one,two,three". An answer that was never picked is
				// still null, so it is written as the text "null".
				questionnaire_collect = questionnaire_one + "," + questionnaire_two + ","
						+ questionnaire_three;
				sendRequestToSubmitSuggestion(questionnaire_collect, suggestion);
			}
			break;
		case R.id.button_next:
			// Each step checks only its own group's answer; while it is empty, the panel stays and
			// a toast asks for a choice.
			if (layoutPointer == 1) {
				if (!TextUtils.isEmpty(questionnaire_one)) {
					layout_questionnaire1.setVisibility(View.GONE);
					layout_questionnaire2.setVisibility(View.VISIBLE);
					layoutPointer++;
				}else {
					ToastUtils.showToastShort(this, "请选择一条您最喜欢的功能项");
				}
			}else if (layoutPointer == 2) {
				if (!TextUtils.isEmpty(questionnaire_two)) {
					layout_questionnaire2.setVisibility(View.GONE);
					layout_questionnaire3.setVisibility(View.VISIBLE);
					layoutPointer++;
				}else {
					ToastUtils.showToastShort(this, "请选择您最不满意的功能项");
				}
			}else if (layoutPointer == 3) {
				// The third step does not increment layoutPointer; it shows the last panel and
				// hides the next button, so no further step can be requested.
				if (!TextUtils.isEmpty(questionnaire_three)) {
					layout_questionnaire3.setVisibility(View.GONE);
					layout_questionnaire4.setVisibility(View.VISIBLE);
					buttonNext.setVisibility(View.GONE);
				}else {
					ToastUtils.showToastShort(this, "请选择功能项");
				}
			}
			break;
		default:
			break;
		}
	}
	
	private void sendRequestToSubmitSuggestion(String questionnaire, String suggestion) {
		// The loading dialog opened here is closed in handleJson01 when the reply is handled.
		showLoadngDialog();
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("CustomerId", ProjectApplication.getCustomer_Id());
		requestParamManager.add("Version", "2.0");
		requestParamManager.add("Answer", questionnaire);
		requestParamManager.add("AppId", "2");
		requestParamManager.add("Suggestion", suggestion);
		HttpRequest mHttpRequest = new HttpRequest(Urls.SuggestionBack, requestParamManager, taskListener);
		// All fields, including the suggestion text, go out as parameters of a GET request.
		mHttpRequest.sendGetRequest(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The three if-chains are independent, so each event is checked against every group, and
		// at most one branch matches the button's id.
		if (buttonView.getId() == R.id.radio_first_one) {
			// Only the checked event is used; the unchecked event that a radio group fires for the
			// old option is ignored, so the field keeps the newest choice. For example, checking
			// the second first-group option sets questionnaire_one to that button's text.
			if (isChecked) {
				questionnaire_one = radioButtonFirstOne.getText().toString();
			}
		}else if (buttonView.getId() == R.id.radio_first_two) {
			if (isChecked) {
				questionnaire_one = radioButtonFirstTwo.getText().toString();
			}
		}else if (buttonView.getId() == R.id.radio_first_three) {
			if (isChecked) {
				questionnaire_one = radioButtonFirstThree.getText().toString();
			}
		}else if (buttonView.getId() == R.id.radio_first_four) {
			if (isChecked) {
				questionnaire_one = radioButtonFirstFour.getText().toString();
			}
		}
		
		if (buttonView.getId() == R.id.radio_second_one) {
			if (isChecked) {
				questionnaire_two = radioButtonSecondOne.getText().toString();
			}
		}else if (buttonView.getId() == R.id.radio_second_two) {
			if (isChecked) {
				questionnaire_two = radioButtonSecondTwo.getText().toString();
			}
		}else if (buttonView.getId() == R.id.radio_second_three) {
			if (isChecked) {
				questionnaire_two = radioButtonSecondThree.getText().toString();
			}
		}else if (buttonView.getId() == R.id.radio_second_four) {
			if (isChecked) {
				questionnaire_two = radioButtonSecondFour.getText().toString();
			}
		}
		
		if (buttonView.getId() == R.id.radio_third_one) {
			if (isChecked) {
				questionnaire_three = radioButtonThirdOne.getText().toString();
			}
		}else if (buttonView.getId() == R.id.radio_third_two) {
			if (isChecked) {
				questionnaire_three = radioButtonThirdTwo.getText().toString();
			}
		}else if (buttonView.getId() == R.id.radio_third_three) {
			if (isChecked) {
				questionnaire_three = radioButtonThirdThree.getText().toString();
			}
		}
	}
	
	@Override
	protected void handleJson01(String json) {
		super.handleJson01(json);
		// The dialog is dismissed before parsing, so it also closes when parsing fails.
		dismissLoadingDialog();
		try {
			FeedBackResult mFeedBackResult = (FeedBackResult) GsonJsonParser.parseStringToObject(json, FeedBackResult.class);
			// On success the page closes after the toast; on failure it stays open with the
			// server's reason, so the user can submit again.
			if (mFeedBackResult.getSuccess()) {
				ToastUtils.showToastLong(this, R.string.submit_success);
				finish();
			} else {
				ToastUtils.showToastLong(this, mFeedBackResult.getFailureReason());
			}
		} catch (GsonJsonParser.GosnParseException e) {
			// A reply that cannot be parsed only prints a stack trace; the user sees no message
			// and the page stays open.
			e.printStackTrace();
		}
	}
	
}

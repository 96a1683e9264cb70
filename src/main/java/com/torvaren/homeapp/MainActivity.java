package com.torvaren.homeapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvaren.homeapp.bean.NotificationInfo;
import com.torvaren.homeapp.clean.CleanMaintenanceActivity;
import com.torvaren.homeapp.bean.NotificationUnreadResult;
import com.torvaren.homeapp.bean.QuestionnaireRes;
import com.torvaren.homeapp.common.Constants;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.listener.PushMessageListener;
import com.torvaren.homeapp.listener.QuestionnaireListener;
import com.torvaren.homeapp.message.UnReadMessageActivity;
import com.torvaren.homeapp.myui.MyRepairActivity;
import com.torvaren.homeapp.service.GetBaseDataService;
import com.torvaren.homeapp.service.QuestionPushService;
import com.torvaren.homeapp.setting.Setting;
import com.torvaren.homeapp.user.LoginActivity;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.verification.ProductVerificationDetialActivity;
import com.torvaren.homeapp.warranty.WarrantyPeriodActivity;

/**
 * The home screen: one entry for each part of the app, and the count of unread messages. At
 * start it has the reference data brought up to date and the questionnaire reminders checked.
 */
public class MainActivity extends BaseActivity implements PushMessageListener, QuestionnaireListener {

	/** The home screen's window manager; widget/PhoneView sizes its buttons by it. */
	public static WindowManager windowManager;

	private TextView unread_text;

	/** The reminder of a questionnaire after a hotline call, and the appliance it is about. */
	private View newtip;
	private String questionProductId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		windowManager = getWindowManager();
		ProjectApplication.is_main_alive = true;
		for (int entry : new int[] { R.id.my_electronics, R.id.a_key_help_id, R.id.warranty_period_query_layout, R.id.clear_keep_layout,
				R.id.privilege_layout, R.id.record_layout, R.id.message_layout, R.id.set_layout, R.id.newtip }) {
			findViewById(entry).setOnClickListener(this);
		}
		unread_text = (TextView) findViewById(R.id.unread_text);
		newtip = findViewById(R.id.newtip);
		ProjectApplication.pushbyOutMessageManager.addPushListener("MainActivity", this);
		ProjectApplication.pushByLocalManager.addQuestionnaireListener("MainActivity", this);
		startService(new Intent(this, GetBaseDataService.class));
		startService(new Intent(this, QuestionPushService.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		sendUnreadCountRequest();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApplication.is_main_alive = false;
	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		switch (viewId) {
		case R.id.my_electronics:
			qStartActivity(MyElectronicsActivity.class, null);
			break;
		case R.id.a_key_help_id:
			qStartActivity(AkeyRepairActivity.class, null);
			break;
		case R.id.warranty_period_query_layout:
			qStartActivity(WarrantyPeriodActivity.class, null);
			break;
		case R.id.clear_keep_layout:
			qStartActivity(CleanMaintenanceActivity.class, null);
			break;
		case R.id.privilege_layout:
			// with no extras the import screen looks up the contracts of the customer's mobile
			startForCustomer(ProductVerificationDetialActivity.class);
			break;
		case R.id.record_layout:
			startForCustomer(MyRepairActivity.class);
			break;
		case R.id.message_layout:
			qStartActivity(UnReadMessageActivity.class, null);
			break;
		case R.id.set_layout:
			qStartActivity(Setting.class, null);
			break;
		case R.id.newtip:
			QuestionnaireRes question = ProjectApplication.dbManager.getT_QuestionDao().queryStatus(ProjectApplication.getCustomer_Id(),
					questionProductId);
			if (question != null) {
				Bundle bundle = new Bundle();
				bundle.putString("result", questionProductId);
				bundle.putString("type", question.getQuestionType());
				qStartActivity(QuestionnaireActivity.class, bundle);
			}
			break;
		}
	}

	/** A screen of the customer's own; logged out, the login comes first and then opens it, as Setting does for FeedBack. */
	private void startForCustomer(Class<? extends Activity> screen) {
		if (isLogin()) {
			qStartActivity(screen, null);
		} else {
			Bundle bundle = new Bundle();
			bundle.putSerializable("fromActivity", screen);
			qStartActivity(LoginActivity.class, bundle);
		}
	}

	/** service/QuestionPushService's rule shows or hides the questionnaire reminder of an appliance. */
	@Override
	public void getQuestionSattus(String CustomerId, String productId, String status) {
		if (Constants.PUSH_ICON_SHOW.equals(status)) {
			questionProductId = productId;
			newtip.setVisibility(View.VISIBLE);
		} else if (productId.equals(questionProductId)) {
			newtip.setVisibility(View.GONE);
		}
	}

	/** A pushed message changes the unread count. */
	@Override
	public void reciveMessage(NotificationInfo notificationInfo, String type) {
		sendUnreadCountRequest();
	}

	private void sendUnreadCountRequest() {
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("CustomerId", ProjectApplication.getCustomer_Id());
		new HttpRequest(Urls.GetUnReadNotificationCount, requestParamManager, taskListener).sendGetRequest(this);
	}

	@Override
	protected void handleJson01(String json) {
		super.handleJson01(json);
		try {
			NotificationUnreadResult result = (NotificationUnreadResult) GsonJsonParser.parseStringToObject(json,
					NotificationUnreadResult.class);
			if (result.isSuccess() && result.getCount() > 0) {
				unread_text.setText(String.valueOf(result.getCount()));
				unread_text.setVisibility(View.VISIBLE);
			} else {
				unread_text.setVisibility(View.GONE);
			}
		} catch (GsonJsonParser.GosnParseException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Settings screen that shows either a logged-in or a logged-out view of the current customer and
 * sends each row's click to another screen or action. onCreate binds the views, takes the three
 * DAOs from ProjectApplication.dbManager and loads the customer row. initData then fills or hides
 * views according to isLogin(), and when logged in onCreate also asks the server for the mobile
 * number bound to the customer. Screens started for a result return to onActivityResult, which
 * reloads and redraws on result code 10007 and re-queries the bound number after the phone-binding
 * screen. handleJson01 lists addresses in a dialog and handleJson02 shows the first bound number.
 */
package com.torvaren.homeapp.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.adapter.GotoGradeAdapter;
import com.torvaren.homeapp.bean.Address;
import com.torvaren.homeapp.bean.Customer;
import com.torvaren.homeapp.bean.GotoGradeAddress;
import com.torvaren.homeapp.bean.MobileResult;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.db.dao.T_CustomerDao;
import com.torvaren.homeapp.db.dao.T_GeographyDao;
import com.torvaren.homeapp.db.dao.T_QuestionDao;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.user.LoginActivity;
import com.torvaren.homeapp.user.RegisterActivity;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.utils.GsonJsonParser.GosnParseException;
import com.torvaren.homeapp.utils.ToastUtils;
import com.torvaren.homeapp.utils.UmengUpdateUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 个人设置页面
 */
public class Setting extends BaseActivity {

	private RelativeLayout login_layout;
	private RelativeLayout register_layout;
	private RelativeLayout feed_back_layout;
	private RelativeLayout keep_score_layout;
	private RelativeLayout version_layout;
	private RelativeLayout about_us_layout;
	private RelativeLayout user_agreement_layout;
	/**
	 * user_logged and user_not_logged are shown one at a time; initData makes one VISIBLE and the
	 * other GONE on every call.
	 */
	private RelativeLayout share_layout, user_logged, user_not_logged;
	private RelativeLayout bundle_phone_number_layout;
	private TextView account;
	private TextView login_off;
	private TextView update_user_message;
	private TextView bundle_phonenumber_state;
	private TextView name;
	private TextView date;
	private TextView addres;
	private TextView bundle_phonenumber;
	/**
	 * The DAOs are assigned in onCreate after initView, so no click handler or initData call may
	 * run before that point.
	 */
	private T_GeographyDao t_GeographyDao;
	private T_CustomerDao t_CustomerDao;
	private T_QuestionDao t_QuestionDao;
	/**
	 * Cached copy of the logged-in customer's row, read by initData; it is replaced only in
	 * onCreate and when onActivityResult sees result code 10007.
	 */
	private Customer customer;
	/**
	 * Assigned only by showAddressDialog; the imageView_exit case in doClickAction dismisses
	 * whichever dialog was shown last.
	 */
	private AlertDialog dialog;
	private TextView phone_number;
	private TextView bundle_phone_number;
	private ImageView line_bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		initView();
		t_CustomerDao = ProjectApplication.dbManager.getT_CustomerDao();
		t_GeographyDao = ProjectApplication.dbManager.getT_GeographyDao();
		t_QuestionDao = ProjectApplication.dbManager.getT_QuestionDao();
		// Must come before initData, which dereferences customer for every field it shows when
		// isLogin() is true.
		customer = t_CustomerDao.selectCustomerByCustomerId(ProjectApplication.getCustomer_Id());
		initData();
		if (isLogin()) {
			sendQueryMoblieMappingRequest(ProjectApplication.getCustomer_Id());
		}
	}

	public void initView() {
		initTitle();
		title_text.setText("设置");
		login_layout = (RelativeLayout) findViewById(R.id.login_layout);
		register_layout = (RelativeLayout) findViewById(R.id.register_layout);
		feed_back_layout = (RelativeLayout) findViewById(R.id.feed_back_layout);
		keep_score_layout = (RelativeLayout) findViewById(R.id.keep_score_layout);
		version_layout = (RelativeLayout) findViewById(R.id.version_layout);
		about_us_layout = (RelativeLayout) findViewById(R.id.about_us_layout);
		user_agreement_layout = (RelativeLayout) findViewById(R.id.user_agreement_layout);
		share_layout = (RelativeLayout) findViewById(R.id.share_layout);
		user_logged = (RelativeLayout) findViewById(R.id.user_logged);
		user_not_logged = (RelativeLayout) findViewById(R.id.user_not_logged);
		bundle_phone_number_layout = (RelativeLayout) findViewById(R.id.bundle_phone_number_layout);

		account = (TextView) findViewById(R.id.account);
		login_off = (TextView) findViewById(R.id.login_off);
		update_user_message = (TextView) findViewById(R.id.update_user_message);
		name = (TextView) findViewById(R.id.name);
		date = (TextView) findViewById(R.id.date);
		addres = (TextView) findViewById(R.id.address);
		bundle_phonenumber = (TextView) findViewById(R.id.bundle_phonenumber);
		bundle_phonenumber_state = (TextView) findViewById(R.id.bundle_phonenumber_state);
		phone_number = (TextView) findViewById(R.id.phone_number);
		bundle_phone_number = (TextView) findViewById(R.id.bundle_phone_number);
		line_bundle = (ImageView) findViewById(R.id.line_bundle);
		// setFlags replaces all paint flags with the underline flag rather than adding it.
		login_off.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 文字下划线效果
		update_user_message.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 文字下划线效果
		bundle_phonenumber_state.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 文字下划线效果

		// All rows share this activity as listener, and BaseActivity hands the clicked view id to
		// doClickAction, where each id is matched.
		login_layout.setOnClickListener(this);
		register_layout.setOnClickListener(this);
		feed_back_layout.setOnClickListener(this);
		keep_score_layout.setOnClickListener(this);
		version_layout.setOnClickListener(this);
		about_us_layout.setOnClickListener(this);
		user_agreement_layout.setOnClickListener(this);
		share_layout.setOnClickListener(this);
		login_off.setOnClickListener(this);
		update_user_message.setOnClickListener(this);
		bundle_phonenumber_state.setOnClickListener(this);
		bundle_phone_number_layout.setOnClickListener(this);
	}

	/**
	 * Safe to call again after any state change: both branches set the visibility of every view
	 * they touch, so the page matches isLogin() whatever was shown before.
	 */
	public void initData() {
		if (isLogin()) {
			account.setText(customer.getAccount());
			login_off.setVisibility(View.VISIBLE);
			user_logged.setVisibility(View.VISIBLE);
			user_not_logged.setVisibility(View.GONE);
			bundle_phone_number_layout.setVisibility(View.VISIBLE);
			line_bundle.setVisibility(View.VISIBLE);
			name.setText(customer.getName());
			date.setText(customer.getBirthDay());
			// Formatted as province-city-county by getAddress, and used only when a free-text
			// description also exists.
			String address = getAddress(customer.getProvinceId(), customer.getCityId(), customer.getCountyId());
			// With an empty description, the address view keeps whatever text it already had, even
			// though the region names were looked up.
			if (!TextUtils.isEmpty(customer.getAddressDescription())) {
				addres.setText(address + " " + customer.getAddressDescription());
			}
			// The stored mobile is shown first; the server query's reply can overwrite
			// bundle_phone_number with the bound number later.
			phone_number.setText(customer.getMobile());
			bundle_phone_number.setText(customer.getMobile());
		} else {
			account.setText("未登录");
			login_off.setVisibility(View.GONE);
			user_logged.setVisibility(View.GONE);
			user_not_logged.setVisibility(View.VISIBLE);
			bundle_phone_number_layout.setVisibility(View.GONE);
			line_bundle.setVisibility(View.GONE);
		}
	}

	/**
	 * 发送查询绑定手机号码
	 */
	public void sendQueryMoblieMappingRequest(String customerId) {
		// The only parameter is the customer id, sent as a GET query.
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("customerId", customerId);
		new HttpRequest(Urls.QueryMoblieMapping, requestParamManager, taskListener02).sendGetRequest(this);
	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		switch (viewId) {
			case R.id.title_left_but:
				this.finish();
				break;
			case R.id.login_layout:
				// The request codes 10001, 10002, 10005 and 10006 are not checked on return; a
				// redraw happens only when the child returns result code 10007.
				qStartActivityForResult(LoginActivity.class, null, 10001);
				break;
			case R.id.register_layout:
				qStartActivityForResult(RegisterActivity.class, null, 10002);
				break;
			case R.id.feed_back_layout:
				if (isLogin()) {
					qStartActivity(FeedBack.class, null);
				} else {
					Bundle bundle = new Bundle();
					// The FeedBack class is passed to the login screen under "fromActivity" so it
					// can see which page was asked for.
					bundle.putSerializable("fromActivity", FeedBack.class);
					qStartActivity(LoginActivity.class, bundle);
				}
				break;
			case R.id.keep_score_layout:
				try {
					// The market: scheme asks an installed app store to open this package's page.
					Uri uri = Uri.parse("market://details?id=com.torvaren.homeapp");
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showToastShort(this, "访问market出错");
				}
				break;
			case R.id.about_us_layout:
				qStartActivity(AboutUs.class, null);
				break;
			case R.id.user_agreement_layout:
				qStartActivity(UserProtocol.class, null);
				break;
			case R.id.share_layout:
				// Records the end of a Umeng analytics event under this key before the share
				// chooser opens.
				MobclickAgent.onEventEnd(this, "Share_weibo_Button");
				ShareContent();
				break;
			case R.id.bundle_phone_number_layout:
				qStartActivityForResult(BundlePhoneNumberActivity.class, null, 10005);
				break;
			case R.id.login_off:
				// Logout clears the customer row, that customer's completed tasks and, last, the
				// login status that the customer id is read from. Only then does initData redraw
				// the page from the state the deletes left behind.
				t_CustomerDao.deleteCustomer(ProjectApplication.getCustomer_Id());
				t_QuestionDao.deleteCompeltetask(ProjectApplication.getCustomer_Id(), "");
				t_CustomerDao.deleteCustomerLoginStatus();
				initData();
				break;
			case R.id.update_user_message:
				qStartActivityForResult(PersonalSetting.class, null, 10006);
				break;
			case R.id.version_layout:
				new UmengUpdateUtil(this).update();
				break;
			// This view lives in the dialog built by showAddressDialog, which registers this
			// activity as its click listener.
			case R.id.imageView_exit:
				dialog.dismiss();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The check is on resultCode, not requestCode, so any child screen that returns 10007
		// causes the customer to be re-read, the number re-queried and the page redrawn.
		if (resultCode == 10007) {
			customer = t_CustomerDao.selectCustomerByCustomerId(ProjectApplication.getCustomer_Id());
			if (isLogin()) {
				sendQueryMoblieMappingRequest(ProjectApplication.getCustomer_Id());
			}
			initData();
		}
		// The phone-binding screen only triggers a fresh server query for the bound number,
		// whatever its result code; the customer row is not re-read here.
		if (requestCode == 10005) {
			if (isLogin()) {
				sendQueryMoblieMappingRequest(ProjectApplication.getCustomer_Id());
			}
		}
	}

	/**
	 * 通过id 获取地址名称
	 */
	private String getAddress(String provinceId, String cityId, String countyId) {
		// Each id is resolved to a name on its own; a lookup that yields null or "" simply drops
		// that part.
		String province = t_GeographyDao.selectGeographyNamebyId(provinceId);
		String city = t_GeographyDao.selectGeographyNamebyId(cityId);
		String county = t_GeographyDao.selectGeographyNamebyId(countyId);
		StringBuilder address = new StringBuilder();
		// Province and city are each followed by a dash, and the county is not. For example, names
		// "A", "B" and empty give "A-B-", and "A", "B", "C" give "A-B-C".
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
	 * 查看全部地址提示框
	 */
	public void showAddressDialog(final ArrayList<Address> address) {
		// Inflated without a parent because it is installed later as the dialog window's content.
		View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.address_list, null);
		ListView addresslist = (ListView) view.findViewById(R.id.listView_address);
		addresslist.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Tapping a row opens that address's markUrl with whatever app handles the URI.
				Uri uri = Uri.parse(address.get(position).getMarkUrl().toString());
				try {
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
				} catch (Exception e) {
					e.printStackTrace();
					// Second attempt targets the stock browser's activity explicitly; if that is
					// also missing, the error is only logged.
					try {
						// 如果本机没有通过http打开网页的客户端，会抛出异常
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
						startActivity(intent);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		});
		ImageView exit = (ImageView) view.findViewById(R.id.imageView_exit);
		// Routes the close tap to doClickAction's imageView_exit case, which dismisses the dialog
		// field.
		exit.setOnClickListener(this);
		addresslist.setAdapter(new GotoGradeAdapter(this, address));
		// show() is called before the window is set up because AlertDialog installs its own
		// content when it is first shown, which would replace a view set earlier.
		dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		android.view.Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// 1f keeps the dialog window fully opaque.
		lp.alpha = 1f;// 设置本身透明度
		window.setAttributes(lp);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setContentView(view);
	}

	/**
	 * 分享
	 */
	public void ShareContent() {
		// Plain-text ACTION_SEND, so any app that accepts shared text can receive the
		// share_content string.
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "分享");
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The chooser is titled with this activity's title and lists every matching target.
		startActivity(Intent.createChooser(intent, getTitle()));
	}

	@Override
	protected void handleJson01(String json) {
		super.handleJson01(json);
		dismissLoadingDialog();
		try {
			GotoGradeAddress gotoGradeAddress = (GotoGradeAddress) GsonJsonParser.parseStringToObject(json,
					GotoGradeAddress.class);
			// An unsuccessful reply or an empty address list opens no dialog; a parse failure is
			// only logged.
			if (gotoGradeAddress.isSuccess()) {
				if (!gotoGradeAddress.getAddress().isEmpty()) {
					showAddressDialog(gotoGradeAddress.getAddress());
				}
			}
		} catch (GosnParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handleJson02(String json) {
		super.handleJson02(json);
		dismissLoadingDialog();
		try {
			MobileResult mobileResult = (MobileResult) GsonJsonParser.parseStringToObject(json, MobileResult.class);
			if (mobileResult.isSuccess()) {
				// Only the first number in the list is shown; an empty list leaves the mobile set
				// by initData in place.
				if (!mobileResult.getMobile().isEmpty()) {
					bundle_phone_number.setText(mobileResult.getMobile().get(0));
				}
			}
		} catch (GosnParseException e) {
			e.printStackTrace();
		}
	}
}

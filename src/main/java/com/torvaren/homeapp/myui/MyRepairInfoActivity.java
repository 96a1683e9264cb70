/*
 * Shows the detail of one repair order and lets the user rate it, view its warranty card, navigate
 * to or copy the station address, call for service and open progress photos. onCreate reads the
 * ids from the Intent extras, binds the views, then LoadData sends a GET with csoId. handleJson01
 * parses that response into myInfoBean, fills every view, builds the progress list and then shows
 * the content again. The click handlers and the call dialog all read myInfoBean, so they rely on a
 * detail response having been parsed first. The warranty card button sends a second request, whose
 * response handleJson02 parses into a MyWarrantyCardResultBean.
 */
package com.torvaren.homeapp.myui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.adapter.MyOrderInfoCsoActivitiesAdapter;
import com.torvaren.homeapp.bean.BrandInfo;
import com.torvaren.homeapp.bean.MyCsoDetailResultBean;
import com.torvaren.homeapp.bean.MyRepairSchedulesBean;
import com.torvaren.homeapp.bean.MyWarrantyCardResultBean;
import com.torvaren.homeapp.business.MyWarrantyCardBusiness;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.db.dao.T_BrandDao;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.image.ImageDisplay;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.utils.ToastUtils;
import com.torvaren.homeapp.utils.UrlUtil;
import com.torvaren.homeapp.widget.CustomDialog;

import java.util.ArrayList;

/**
 * 三包服务信息(我的维修记录详细信息)
 */
public class MyRepairInfoActivity extends BaseActivity
{
	ImageView backBtn;								/* 退出Activity */
	/**
	 * Root container that LoadData and LoadDataQuietly hide; handleJson01 makes it visible again
	 * once the response has been handled.
	 */
	RelativeLayout my_repair_all_rl;
	/************************* 订单状态需要使用 **********************************/
	TextView my_repair_info_pj_tv;					/* 评价 */
	RelativeLayout my_repair_info_pj_bxk_rl;		/* 评价 保修卡布局 */
	RelativeLayout my_repair_info_pj_bxk_rl2;		/* 评价 保修卡布局 */
	TextView my_repair_info_flg_tv;					/* 状态码 */
	ImageView my_repair_info_pj_iv;					/* pj 图片 */
	TextView my_repair_info_bxcard_tv;				/* 保修卡 */
	TextView my_repair_info_ckwxjd_tv;				/* 查看维修进度 */

	/********************************************************************/
	TextView my_repair_info_num_tv;					/* 维修单号 */
	ImageView my_repair_info_logo_iv;				/* 品牌logo图片 */
	TextView my_repair_info_categoryname;			/* 品牌名称 */
	TextView my_repair_info_model_tv;				/* 型号 */
	TextView my_repair_info_time_tv;				/* 时间 */
	TextView my_repair_info_username_tv;			/* 用户信息姓名 */
	TextView my_repair_info_userphone_tv;			/* 电话 */
	TextView my_repair_info_useradd_tv;				/* 用户地址 */
	TextView my_repair_info_repairstationnum_tv;	/* 维修站编号 */
	TextView my_repair_info_repairstationname_tv;	/* 维修站名字 */
	TextView my_repair_info_repairstationadd_iv;	/* 维修站地址 */
	TextView my_repair_info_businesshours_iv;		/* 维修站营业时间 */
	TextView my_repair_info_engineername_iv;		/* 工程师名字 */
	TextView my_repair_info_engineerphone_iv;		/* 电话 */
	TextView my_repair_info_engineerid_iv;			/* 工号 */
	TextView my_repair_info_engineerage_iv;			/* 工程师工龄 */
	ImageView my_repair_info_enginner_photo_iv;		/* 工程师照片 */
	ImageView facemask_my_repair_info_enginner;		/* 点击照片放大 */
	TextView my_repair_info_copy_tv;
	ImageView my_repair_info_addicon_iv;			/* 维修点是否填写经纬度的定位图标 */
	/*******************************************************************************/
	TextView my_repair_info_failurephenomenon_tv;	/* 故障现象 */
	TextView my_repair_info_repairscheme_tv;		/* 维修方案 */
	TextView my_repair_info_replacementparts_tv;	/* 更换部件 */
	TextView my_repair_info_maintenancecost_tv;		/* 维修费用 */
	ListView my_repair_info_listview;

	/**
	 * Created anew on each successful parse in handleJson01 and used only to look up the brand by
	 * BrandId.
	 */
	T_BrandDao tbrand;

	/**
	 * Stays null until handleJson01 parses a response, and is replaced on every reload.
	 */
	MyCsoDetailResultBean myInfoBean;				/* 我的维修记录详情bean */
	MyWarrantyCardBusiness myWarrantyCardBusiness;

	/**
	 * These defaults are overwritten in onCreate, and getStringExtra returns null for any extra
	 * the caller did not supply.
	 */
	String csoId = "";								/* 维修单ID（传） */
	String BrandId = "";							/* 品牌id（传） */
	String CusotmerDeviceId = "";					/* 产品id(传) */
	/**
	 * Rebuilt on every successful parse; the item click listener reads its list field to find the
	 * tapped entry.
	 */
	MyOrderInfoCsoActivitiesAdapter myActivitiesAdapter;

	/**
	 * Only whether this is null is checked, in onCreate: any non-null value, even an empty one,
	 * shows the evaluation and warranty card row.
	 */
	String ServiceContactItemId = "";
	/**
	 * Backs the progress ListView. It is cleared and refilled on each parse, and its first entry
	 * is always a synthetic report-time row.
	 */
	ArrayList<MyRepairSchedulesBean> activitiesList = new ArrayList<MyRepairSchedulesBean>();
	/**
	 * Holds the server's activity list only while it is copied into activitiesList, after which it
	 * is cleared.
	 */
	ArrayList<MyRepairSchedulesBean> activitiesGetList = new ArrayList<MyRepairSchedulesBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout must be set before initViews can find the views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_repair_info);

		Intent intent = getIntent();
		csoId = intent.getStringExtra("csoId");
		BrandId = intent.getStringExtra("BrandId");
		CusotmerDeviceId = intent.getStringExtra("CusotmerDeviceId");
		ServiceContactItemId = intent.getStringExtra("ServiceContactItemId");

		myWarrantyCardBusiness = new MyWarrantyCardBusiness(this);
		// initViews must run before initListener and LoadData, because both use the views it looks
		// up.
		initViews();
		initListener();
		LoadData();
		// Visibility depends only on the extra being present, not on its contents.
		if (ServiceContactItemId != null)
		{
			my_repair_info_pj_bxk_rl.setVisibility(View.VISIBLE);
		}
		else
		{
			my_repair_info_pj_bxk_rl.setVisibility(View.GONE);
		}

		my_repair_info_listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
			{

				// A tap does something only when the entry has at least one image URL; the tapped
				// photos, that entry's end time and its result text are passed on, with 0 under
				// the key "po".
				if (myActivitiesAdapter.list.get(position).getImageUrls().size() > 0)
				{
					Intent intent = new Intent(getApplicationContext(), MyRepairSeeBigPicActivity.class);
					intent.putStringArrayListExtra("photos", myActivitiesAdapter.list.get(position).getImageUrls());
					intent.putExtra("po", 0);
					intent.putExtra("time", myActivitiesAdapter.list.get(position).getEndTime());
					intent.putExtra("result", myActivitiesAdapter.list.get(position).getResult());
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * 加载webservice数据
	 */
	void LoadData()
	{
		// Hides the content so that half-filled views are not shown while the request is pending.
		my_repair_all_rl.setVisibility(View.GONE);
		// The loading dialog is dismissed at the end of handleJson01.
		showLoadngDialog();
		HttpRequestParamManager hparamManager = new HttpRequestParamManager();
		hparamManager.add("csoId", csoId);
		System.out.println("csoId" + csoId);
		HttpRequest hr = new HttpRequest(Urls.GetCsoDetailResultUrl, hparamManager, taskListener);
		hr.sendGetRequest(this, false);
	}

	/**
	 * Sends the same detail request as LoadData but shows no loading dialog, for the silent
	 * refresh after an evaluation. handleJson01 still calls dismissLoadingDialog afterwards.
	 */
	void LoadDataQuietly()
	{
		my_repair_all_rl.setVisibility(View.GONE);
		HttpRequestParamManager hparamManager = new HttpRequestParamManager();
		hparamManager.add("csoId", csoId);

		HttpRequest hr = new HttpRequest(Urls.GetCsoDetailResultUrl, hparamManager, taskListener);
		hr.sendGetRequest(this, false);
	}

	/**
	 * 发送获取保修卡的请求
	 * 
	 * @param serviceContractItemId
	 * @param customerDeviceId
	 */
	public void sendGetServiceContractRequest(String serviceContractItemId, String customerDeviceId)
	{
		// The dialog shown here is dismissed as the first step of handleJson02, before parsing.
		showLoadngDialog();
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("serviceContractItemId", serviceContractItemId);
		requestParamManager.add("customerDeviceId", customerDeviceId);
		HttpRequest request = new HttpRequest(Urls.GetServiceContract, requestParamManager, taskListener02);
		request.sendGetRequest(MyRepairInfoActivity.this, false);
	}

	/**
	 * The activity itself is the listener for each of these views; doClickAction switches on their
	 * ids, together with the two registered at the end of initViews.
	 */
	void initListener()
	{
		backBtn.setOnClickListener(this);
		my_repair_info_pj_tv.setOnClickListener(this);
		my_repair_info_engineerphone_iv.setOnClickListener(this);
		facemask_my_repair_info_enginner.setOnClickListener(this);
		my_repair_info_engineerphone_iv.setOnClickListener(this);
		my_repair_info_copy_tv.setOnClickListener(this);
	}

	void initViews()
	{
		my_repair_all_rl = (RelativeLayout) findViewById(R.id.my_repair_all_rl);
		backBtn = (ImageView) findViewById(R.id.my_repair_info_title_left_btn);
		my_repair_info_pj_bxk_rl = (RelativeLayout) findViewById(R.id.my_repair_info_pj_bxk_rl);
		my_repair_info_pj_bxk_rl2 = (RelativeLayout) findViewById(R.id.my_repair_info_pj_bxk_rl2);
		my_repair_info_flg_tv = (TextView) findViewById(R.id.my_repair_info_flg_tv);
		my_repair_info_pj_tv = (TextView) findViewById(R.id.my_repair_info_pj_tv);
		my_repair_info_pj_iv = (ImageView) findViewById(R.id.my_repair_info_pj_iv);
		my_repair_info_bxcard_tv = (TextView) findViewById(R.id.my_repair_info_bxcard_tv);
		my_repair_info_ckwxjd_tv = (TextView) findViewById(R.id.my_repair_info_ckwxjd_tv);
		my_repair_info_num_tv = (TextView) findViewById(R.id.my_repair_info_num_tv);
		my_repair_info_logo_iv = (ImageView) findViewById(R.id.my_repair_info_logo_iv);
		my_repair_info_categoryname = (TextView) findViewById(R.id.my_repair_info_categoryname);
		my_repair_info_model_tv = (TextView) findViewById(R.id.my_repair_info_model_tv);
		my_repair_info_time_tv = (TextView) findViewById(R.id.my_repair_info_time_tv);
		my_repair_info_username_tv = (TextView) findViewById(R.id.my_repair_info_username_tv);
		my_repair_info_userphone_tv = (TextView) findViewById(R.id.my_repair_info_userphone_tv);
		my_repair_info_useradd_tv = (TextView) findViewById(R.id.my_repair_info_useradd_tv);
		my_repair_info_repairstationnum_tv = (TextView) findViewById(R.id.my_repair_info_repairstationnum_tv);
		my_repair_info_repairstationname_tv = (TextView) findViewById(R.id.my_repair_info_repairstationname_tv);
		my_repair_info_repairstationadd_iv = (TextView) findViewById(R.id.my_repair_info_repairstationadd_iv);
		my_repair_info_businesshours_iv = (TextView) findViewById(R.id.my_repair_info_businesshours_iv);
		my_repair_info_engineername_iv = (TextView) findViewById(R.id.my_repair_info_engineername_iv);
		my_repair_info_engineerphone_iv = (TextView) findViewById(R.id.my_repair_info_engineerphone_iv);
		my_repair_info_engineerid_iv = (TextView) findViewById(R.id.my_repair_info_engineerid_iv);
		my_repair_info_engineerage_iv = (TextView) findViewById(R.id.my_repair_info_engineerage_iv);
		my_repair_info_enginner_photo_iv = (ImageView) findViewById(R.id.my_repair_info_enginner_photo_iv);
		facemask_my_repair_info_enginner = (ImageView) findViewById(R.id.facemask_my_repair_info_enginner);
		my_repair_info_copy_tv = (TextView) findViewById(R.id.my_repair_info_copy_tv);
		my_repair_info_addicon_iv = (ImageView) findViewById(R.id.my_repair_info_addicon_iv);
		my_repair_info_failurephenomenon_tv = (TextView) findViewById(R.id.my_repair_info_failurephenomenon_tv);
		my_repair_info_repairscheme_tv = (TextView) findViewById(R.id.my_repair_info_repairscheme_tv);
		my_repair_info_replacementparts_tv = (TextView) findViewById(R.id.my_repair_info_replacementparts_tv);
		my_repair_info_maintenancecost_tv = (TextView) findViewById(R.id.my_repair_info_maintenancecost_tv);
		my_repair_info_listview = (ListView) findViewById(R.id.my_repair_info_listview);

		// setFlags replaces the paint's whole flag set with the underline flag, marking these
		// texts as tappable.
		my_repair_info_pj_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		my_repair_info_bxcard_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		my_repair_info_ckwxjd_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		my_repair_info_engineerphone_iv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		my_repair_info_repairstationadd_iv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		my_repair_info_copy_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		// The station address and warranty card views get their listeners here instead of in
		// initListener; both are bound above, so this must stay after the lookups.
		my_repair_info_repairstationadd_iv.setOnClickListener(this);
		my_repair_info_bxcard_tv.setOnClickListener(this);
	}

	@Override
	protected void doClickAction(int viewId)
	{
		super.doClickAction(viewId);
		switch (viewId)
		{
		case R.id.my_repair_info_title_left_btn:
			finish();
			break;
		// The warranty card request is sent only when the detail has a service contract item id,
		// paired with the device id from the launching Intent.
		case R.id.my_repair_info_bxcard_tv:
			if (myInfoBean.getCsoDetail().getServiceContractItemId() != null)
			{
				sendGetServiceContractRequest(myInfoBean.getCsoDetail().getServiceContractItemId(), CusotmerDeviceId);
			}
			break;
		case R.id.my_repair_info_pj_tv:
			// Request code 1 must match the check in onActivityResult, which reloads the detail
			// after an evaluation.
			Intent intent = new Intent(getApplicationContext(), MyEvaluationActivity.class);
			intent.putExtra("csoId", myInfoBean.getCsoDetail().getCsoId());
			intent.putExtra("BrandId", BrandId);
			startActivityForResult(intent, 1);
			break;
		// Navigation needs both coordinates non-empty. Otherwise a toast says there are no
		// coordinates.
		case R.id.my_repair_info_repairstationadd_iv:
			if (!TextUtils.isEmpty(myInfoBean.getCsoDetail().getAspNode().getAdress().getLocationX())
					&& (!TextUtils.isEmpty(myInfoBean.getCsoDetail().getAspNode().getAdress().getLocationY())))
			{
				Bundle paramBundle = new Bundle();
				paramBundle.putSerializable("result", myInfoBean.getCsoDetail().getAspNode());
				qStartActivity(RepairStationNavigationActivity.class, paramBundle);

			}
			else
			{
				ToastUtils.showToastShort(this, "暂无坐标不能进行导航");
			}

			break;
		case R.id.my_repair_info_copy_tv:
			// Copies the address text currently shown, which handleJson01 set from the station's
			// address description; the toast appears whatever the clipboard holds afterwards.
			copy(my_repair_info_repairstationadd_iv.getText().toString(), getApplicationContext());
			Toast.makeText(getApplicationContext(), "成功复制到剪贴板", Toast.LENGTH_SHORT).show();
			break;
		case R.id.facemask_my_repair_info_enginner:
			// The engineer id from the parsed detail identifies whose photo to enlarge.
			Intent intenteng = new Intent(getApplicationContext(), MyEngineerBigPhoto.class);
			intenteng.putExtra("EngineerId", myInfoBean.getCsoDetail().getEngineer().getId());
			startActivity(intenteng);
			break;
		case R.id.my_repair_info_engineerphone_iv:
			// The number is chosen only when the user confirms in the dialog, not when this case
			// runs.
			showCallPhoneAlertDialog("是否拨打维修站电话？");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a return from the evaluation screen (request 1) with result code 20 reloads the
		// detail. LoadDataQuietly skips the loading dialog.
		if (requestCode == 1 && resultCode == 20)
		{
			LoadDataQuietly();
		}
	}

	@Override
	protected void handleJson01(String json)
	{
		super.handleJson01(json);

		System.out.println(json);
		try
		{
			// A parse error, or any null reached through the getters below, jumps to the catch,
			// leaving the views that were already set in place.
			myInfoBean = (MyCsoDetailResultBean) GsonJsonParser.parseStringToObject(json, MyCsoDetailResultBean.class);

			if (myInfoBean.isSuccess())
			{
				my_repair_info_flg_tv.setText(myInfoBean.getCsoDetail().getCsoStatus());
				my_repair_info_num_tv.setText(myInfoBean.getCsoDetail().getCsoCode());

				tbrand = new T_BrandDao(getApplicationContext());
				// The brand comes from the local database by the BrandId passed in the Intent, not
				// from the response.
				BrandInfo bInfo = tbrand.selectBrandInfoById(BrandId);

				// Brand content is decoded as a base64 image; an empty value falls back to the
				// default brand drawable.
				if (!TextUtils.isEmpty(bInfo.getContent()))
				{
					my_repair_info_logo_iv.setImageBitmap(base64ToBitmap(bInfo.getContent()));
				}
				else
				{
					my_repair_info_logo_iv.setImageResource(R.drawable.default_brand_img);
				}

				// The location icon is hidden only when X is exactly the empty string, so a null X
				// still shows it, whereas the navigation click uses TextUtils.isEmpty on both X
				// and Y.
				if (!"".equals(myInfoBean.getCsoDetail().getAspNode().getAdress().getLocationX()))
				{
					my_repair_info_addicon_iv.setVisibility(View.VISIBLE);
				}
				else
				{
					my_repair_info_addicon_iv.setVisibility(View.GONE);
				}

				// When the order can still be rated, an orange prompt is shown; otherwise the text
				// is disabled, grey and marked as already rated.
				if (myInfoBean.getCsoDetail().isQuestionarerAble())
				{
					my_repair_info_pj_tv.setText("请您评价");
					my_repair_info_pj_iv.setImageResource(R.drawable.icon_pj);
					my_repair_info_pj_tv.setTextColor(getResources().getColor(R.color.orange_new));
				}
				else
				{
					my_repair_info_pj_tv.setEnabled(false);
					my_repair_info_pj_tv.setText("已评价");
					my_repair_info_pj_iv.setImageResource(R.drawable.icon_pj_over);
					my_repair_info_pj_tv.setTextColor(getResources().getColor(R.color.gray_color));
				}

				my_repair_info_categoryname.setText(bInfo.getName());
				my_repair_info_model_tv.setText(myInfoBean.getCsoDetail().getModel());
				my_repair_info_time_tv.setText(myInfoBean.getCsoDetail().getCreateTime());

				my_repair_info_username_tv.setText(myInfoBean.getCsoDetail().getCustomerName());
				my_repair_info_userphone_tv.setText(myInfoBean.getCsoDetail().getContectPhonNumberr());
				my_repair_info_useradd_tv.setText(myInfoBean.getCsoDetail().getCustomerAddress().getAdressDesc());
				// The station code is used twice, once as the number line and once inside the
				// station name text.
				my_repair_info_repairstationnum_tv.setText("NO:" + myInfoBean.getCsoDetail().getAspNode().getCode());
				my_repair_info_repairstationname_tv.setText("易家帮:" + myInfoBean.getCsoDetail().getAspNode().getCode() + "号站");
				my_repair_info_repairstationadd_iv.setText(myInfoBean.getCsoDetail().getAspNode().getAdress().getAdressDesc());
				my_repair_info_businesshours_iv.setText(myInfoBean.getCsoDetail().getAspNode().getWorkingTime());
				my_repair_info_engineername_iv.setText(myInfoBean.getCsoDetail().getEngineer().getName());
				// "".equals is safe on null, so a null gender is not empty and is appended as the
				// text "null"; only an empty gender gets the fixed default in brackets.
				if (!"".equals(myInfoBean.getCsoDetail().getEngineer().getGender()))
				{
					my_repair_info_engineername_iv.setText(myInfoBean.getCsoDetail().getEngineer().getName() + "（" + myInfoBean.getCsoDetail().getEngineer().getGender() + "）");
				}
				else
				{

					my_repair_info_engineername_iv.setText(myInfoBean.getCsoDetail().getEngineer().getName() + "（ 男）");
				}
				my_repair_info_engineerid_iv.setText(myInfoBean.getCsoDetail().getEngineer().getId());
				// An empty age is shown as the fixed unknown text instead.
				if (!"".equals(myInfoBean.getCsoDetail().getEngineer().getAge()))
				{
					my_repair_info_engineerage_iv.setText(myInfoBean.getCsoDetail().getEngineer().getAge());
				}
				else
				{
					my_repair_info_engineerage_iv.setText("不详");
				}

				//工程师头像
				ImageDisplay.display(my_repair_info_enginner_photo_iv, UrlUtil.getEngineerPhotoUrl(myInfoBean.getCsoDetail().getEngineer().getId()), ProjectApplication.PROJECT_DIR,
						R.drawable.default_avatar);
				// Priority of the shown number: extension, then engineer phone, then station
				// phone, then the default string resource, each skipped when empty, null or "0".
				// For example, extension "0", engineer phone "" and station phone "123" show
				// "123".
				if (!"".equals(myInfoBean.getCsoDetail().getEngineer().getExtensionNumber()) && myInfoBean.getCsoDetail().getEngineer().getExtensionNumber()!=null &&!("0".equals(myInfoBean.getCsoDetail().getEngineer().getExtensionNumber())))
				{
					// With a usable extension, the shown text is the fixed hotline text followed
					// by that extension.
					my_repair_info_engineerphone_iv.setText("400-000-0000  转  2 转  " + myInfoBean.getCsoDetail().getEngineer().getExtensionNumber());
				}
				else if (!"".equals(myInfoBean.getCsoDetail().getEngineer().getServicePhoneNumber()) && myInfoBean.getCsoDetail().getEngineer().getServicePhoneNumber()!=null &&!("0".equals(myInfoBean.getCsoDetail().getEngineer().getServicePhoneNumber())))
				{
					my_repair_info_engineerphone_iv.setText(myInfoBean.getCsoDetail().getEngineer().getServicePhoneNumber());
				}
				else if (!"".equals(myInfoBean.getCsoDetail().getAspNode().getServicePhoneNumber()) && myInfoBean.getCsoDetail().getAspNode().getServicePhoneNumber()!=null && !("0".equals(myInfoBean.getCsoDetail().getAspNode().getServicePhoneNumber())))
				{
					my_repair_info_engineerphone_iv.setText(myInfoBean.getCsoDetail().getAspNode().getServicePhoneNumber());
				}
				else
				{
					my_repair_info_engineerphone_iv.setText(getString(R.string.default_phone_number));
				}

				my_repair_info_failurephenomenon_tv.setText(myInfoBean.getCsoDetail().getTroublePhenomenonDescription());
				// The replaced-parts view shows the return part field as it arrives.
				my_repair_info_replacementparts_tv.setText(myInfoBean.getCsoDetail().getReturnPart());

				// The description counts as present only if it still has characters once trimmed,
				// so a description of only spaces gives the measure alone.
				String troubleStr = myInfoBean.getCsoDetail().getTroublePhenomenonDescription();
				if ((troubleStr != null) && !"".equals(troubleStr.trim()))
				{
					// Scheme text is the service measure, a comma, then the trouble description.
					// For example, "A" and "B" give "A,B". A null measure shows as "null".
					my_repair_info_repairscheme_tv.setText(myInfoBean.getCsoDetail().getServiceMeasure() + "," + myInfoBean.getCsoDetail().getTroublePhenomenonDescription());
				}
				else
				{
					my_repair_info_repairscheme_tv.setText(myInfoBean.getCsoDetail().getServiceMeasure());
				}

				my_repair_info_maintenancecost_tv.setText("￥" + myInfoBean.getCsoDetail().getTotalFee());
				// 重新加载时先清空旧的进度列表
				activitiesList.clear();
				// The synthetic first row uses the order's creation time, so the list holds one
				// more entry than the server sent.
				MyRepairSchedulesBean msBean = new MyRepairSchedulesBean();
				msBean.setResult("报修时间");
				msBean.setEndTime(myInfoBean.getCsoDetail().getCreateTime());
				activitiesList.add(msBean);

				// A null activity list makes the loop throw, and the catch then skips the adapter
				// update.
				activitiesGetList = myInfoBean.getCsoDetail().getCsoActivities();
				for (MyRepairSchedulesBean m : activitiesGetList)
				{
					activitiesList.add(m);
				}
				// activitiesGetList refers to the list the bean returned, so clearing it empties
				// that list; activitiesList keeps the copied entries.
				activitiesGetList.clear();

				myActivitiesAdapter = new MyOrderInfoCsoActivitiesAdapter(this, activitiesList);

				my_repair_info_listview.setAdapter(myActivitiesAdapter);
				// Must follow setAdapter, because the height is measured from the adapter's item
				// views.
				setListViewHeightBasedOnChildren(my_repair_info_listview);

			}
			else
			{
				// On a failed result only the server's reason is toasted; the previous content
				// stays as it was.
				Toast.makeText(getApplicationContext(), myInfoBean.getFailureReasion(), Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Undoes the GONE set in LoadData/LoadDataQuietly. It runs on success, on failure and after an
		// exception.
		my_repair_all_rl.setVisibility(View.VISIBLE);
		dismissLoadingDialog();
	}

	/**
	 * 动态设置ListView的高度
	 * 
	 * @param listView
	 */
	public void setListViewHeightBasedOnChildren(ListView listView)
	{
		// Measures each item with unspecified size and sums their heights plus the dividers
		// between them. For example, three items of 100 px and a 2 px divider give 300 + 2 × 2 =
		// 304 px. With no adapter, nothing changes.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
		{
			// pre-condition  
			return;
		}

		int totalHeight = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++)
		{ // listAdapter.getCount() 返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高  
			totalHeight += listItem.getMeasuredHeight();  // 统计所有子项的总高度  
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// The divider term uses count − 1, and handleJson01 always calls this with at least the
		// synthetic row present, so the count is at least 1.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		System.out.println(params.height + ".........");
		// listView.getDividerHeight()获取子项间分隔符占用的高度  
		// params.height最后得到整个ListView完整显示需要的高度  
		listView.setLayoutParams(params);
	}

	//弹出对话框确认拨打电话
	protected void showCallPhoneAlertDialog(String message)
	{
		// Builds a confirm dialog; the number to dial is chosen only when the positive button is
		// pressed, from the current myInfoBean.
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				String inputStr;
				// Same three checks as the display in handleJson01, but when the extension is
				// usable the default phone number resource is dialled, not the extension.
				if (!"".equals(myInfoBean.getCsoDetail().getEngineer().getExtensionNumber()) && myInfoBean.getCsoDetail().getEngineer().getExtensionNumber()!=null &&!("0".equals(myInfoBean.getCsoDetail().getEngineer().getExtensionNumber())))
				{
					inputStr = getString(R.string.default_phone_number);
				}
				else if (!"".equals(myInfoBean.getCsoDetail().getEngineer().getServicePhoneNumber()) && myInfoBean.getCsoDetail().getEngineer().getServicePhoneNumber()!=null &&!("0".equals(myInfoBean.getCsoDetail().getEngineer().getServicePhoneNumber())))
				{
					inputStr = myInfoBean.getCsoDetail().getEngineer().getServicePhoneNumber();
				}
				else if (!"".equals(myInfoBean.getCsoDetail().getAspNode().getServicePhoneNumber()) && myInfoBean.getCsoDetail().getAspNode().getServicePhoneNumber()!=null && !("0".equals(myInfoBean.getCsoDetail().getAspNode().getServicePhoneNumber())))
				{
					inputStr = myInfoBean.getCsoDetail().getAspNode().getServicePhoneNumber();
				}
				else
				{
					inputStr = getString(R.string.default_phone_number);
				}
				// A number that is empty after trimming dials nothing and the dialog just closes.
				if (inputStr.trim().length() == 0)
				{
				}
				else
				{
					// ACTION_CALL starts the call directly, without the dialer, so the app needs
					// the CALL_PHONE permission for it to work.
					Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + inputStr));
					//通知activtity处理传入的call服务  
					startActivity(phoneIntent);
				}
			}
		});

		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	@Override
	protected void handleJson02(String json)
	{
		super.handleJson02(json);
		// Dismissed before parsing, so the loading dialog does not stay on screen when parsing
		// fails in the empty catch below.
		dismissLoadingDialog();
		try
		{
			//数据解析
			MyWarrantyCardResultBean mywarrantyCard = (MyWarrantyCardResultBean) GsonJsonParser.parseStringToObject(json, MyWarrantyCardResultBean.class);
			if (mywarrantyCard.isSuccess())
			{
				// showDialogForPic is called before initData receives the parsed service contract.
				myWarrantyCardBusiness.showDialogForPic();
				myWarrantyCardBusiness.initData(mywarrantyCard.getServiceContract());
				System.out.println(mywarrantyCard);
			}
			else
			{
				// On a failed result only the server's reason is toasted and no card is shown.
				Toast.makeText(getApplicationContext(), mywarrantyCard.getFailureReasion(), Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
		}

	}

	/**
	 * 实现文本复制功能
	 * @param content
	 */
	@SuppressWarnings("deprecation")
	public static void copy(String content, Context context)
	{
		// 得到剪贴板管理器  
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Trims leading and trailing whitespace before storing; android.text.ClipboardManager is
		// the older clipboard API, hence the deprecation suppression.
		cmb.setText(content.trim());
	}

}

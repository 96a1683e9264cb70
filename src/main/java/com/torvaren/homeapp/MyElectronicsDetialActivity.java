/*
 * Shows the detail screen for one customer product from the local database. The product is loaded
 * by the "Id" extra, or else by the customer product id carried in a push notification; its brand
 * row and brand/category mapping are loaded with it. With no service contract the screen shows the
 * factory warranty days left, a one-tap call button and a factory warranty ruler chosen by
 * category. With contracts it uses the first contract's option codes to draw rights icons, a ruler
 * and a swipeable pair of phone numbers. initPeriodRemindData sets dycount, which the rulers and
 * phone choices read, so it must run first.
 */
package com.torvaren.homeapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvaren.homeapp.adapter.PhoneViewAdapter;
import com.torvaren.homeapp.bean.BrandInfo;
import com.torvaren.homeapp.bean.BrandProductCategoryMapping;
import com.torvaren.homeapp.bean.CustomerProduct;
import com.torvaren.homeapp.bean.Image;
import com.torvaren.homeapp.bean.ItsProductCategoryInfo;
import com.torvaren.homeapp.bean.NotificationInfo;
import com.torvaren.homeapp.bean.ServiceContract;
import com.torvaren.homeapp.business.MainProductListBusiness;
import com.torvaren.homeapp.business.MyElectronicsDetialBusiness;
import com.torvaren.homeapp.common.RightsMappingData;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.db.dao.T_BrandDao;
import com.torvaren.homeapp.db.dao.T_BrandProductCategoryMappingDao;
import com.torvaren.homeapp.db.dao.T_CustomerProductDao;
import com.torvaren.homeapp.db.dao.T_ProductCategoryDao;
import com.torvaren.homeapp.electronics.AddProductActivity;
import com.torvaren.homeapp.electronics.EnlargeImageActivity;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.image.ImageDisplay;
import com.torvaren.homeapp.listener.CallPhoneListener;
import com.torvaren.homeapp.utils.BitmapUtil;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.utils.ServiceOptionTypeUtil;
import com.torvaren.homeapp.utils.TimeUtil;
import com.torvaren.homeapp.utils.UrlUtil;
import com.torvaren.homeapp.widget.CustomDialog;
import com.torvaren.homeapp.widget.FactoryWarrantyRuler;
import com.torvaren.homeapp.widget.PrivileClassRuler;
import com.torvaren.homeapp.widget.ServiceRightView;
import com.torvaren.homeapp.widget.TestGallery;
import com.torvaren.homeapp.widget.UpgradeServiceClassRuler;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

/**
 * @Filename:com.torvaren.homeapp.MyElectronicsDetialActivity.java
 */
public class MyElectronicsDetialActivity extends BaseActivity implements
		CallPhoneListener {
	private RelativeLayout layout_right_title, tips_layout;
	private RelativeLayout layout_left_title;
	private TextView brand_name;
	private TextView service_tishi;
	private TextView period_remind;
	private TextView period_remind_days;
	private TextView purchase_date;
	private TextView model;
	private TextView purchase_price;
	private TextView tips_phone_number;
	private Button a_key_factory_service;
	private Button edit;
	private TestGallery phone_view;
	private LinearLayout servicerights_layout;
	private NotificationInfo notificationInfo;
	private LinearLayout service_items_layout, service_rights_layout_detial,warranty_ruler;
	/**
	 * String form of the product's local id; it is passed to the edit screen and used in
	 * onActivityResult to re-read the product.
	 */
	private String Id;
	private CustomerProduct customerProduct;
	private T_CustomerProductDao t_CustomerProductDao;
	private ImageView more, photo_img, brand_img;
	private WindowManager windowManager;
	private SpannableString msp = null;// 用来管理剩余保修期的
	private T_BrandProductCategoryMappingDao t_BrandProductCategoryMappingDao;
	private T_ProductCategoryDao t_ProductCategoryDao;
	private BrandProductCategoryMapping brandProductCategoryMapping;
	private MyElectronicsDetialBusiness myElectronicsDetialBusiness;
	private T_BrandDao t_BrandDao;
	private BrandInfo current_BrandInfo;
	/**
	 * Whole days from today to the end of the warranty or contract, negative once that date has
	 * passed; written by initPeriodRemindData and read by the rulers, the call button text and the
	 * phone list.
	 */
	private int dycount;
	private MainProductListBusiness mainProductListBusiness;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_electronics_detial_layout);
		windowManager = this.getWindowManager();
		initView();
		t_CustomerProductDao = ProjectApplication.dbManager
				.getT_CustomerProductDao();
		t_ProductCategoryDao = ProjectApplication.dbManager
				.getT_ProductCategoryDao();
		t_BrandProductCategoryMappingDao = ProjectApplication.dbManager
				.getT_BrandProductCategoryMappingDao();
		t_BrandDao = ProjectApplication.dbManager
				.getT_BrandDao();

		myElectronicsDetialBusiness = new MyElectronicsDetialBusiness(this,
				getWindowManager());
		mainProductListBusiness = new MainProductListBusiness(this);
		// The "Id" extra takes priority; the push message is used only when no id was passed.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			Id = bundle.getString("Id");
			notificationInfo = (NotificationInfo) bundle
					.getSerializable("pushmessage");
			if (Id != null) {
				if (customerProduct == null) {
					customerProduct = t_CustomerProductDao
							.selectCustomerProductById(Id);
				}
			} else if (notificationInfo != null) {
				customerProduct = t_CustomerProductDao
						.selectCustomerProduct(notificationInfo
								.getCustomerProductId());
				// Id is rebuilt from the loaded product so the edit screen and onActivityResult
				// can find it in the notification case as well.
				Id = customerProduct.getId() + "";
			}
			current_BrandInfo = t_BrandDao
					.selectBrandInfoById(customerProduct
							.getBrandId());
		}
		// The mapping is looked up by category id and brand id, both parsed as longs, and supplies
		// the factory warranty count used by the period text and the factory ruler.
		brandProductCategoryMapping = t_BrandProductCategoryMappingDao
				.selectBrandProductCategoryMappingById(Long
						.parseLong(customerProduct.getItsProductCategoryId()),
						Long.parseLong(customerProduct.getBrandId()));
		initProductDetialData();
		// Starts a timed analytics event that onStop ends.
		MobclickAgent.onEventBegin(this, "DocumentDetil_Time");
	}

	public void initView() {
		initTitle();
		brand_img = (ImageView) findViewById(R.id.brand_img);
		photo_img = (ImageView) findViewById(R.id.photo_img);
		title_text.setText("电器详情");
		title_right_but.setText("编辑");
		service_tishi = (TextView) findViewById(R.id.service_tishi);
		period_remind = (TextView) findViewById(R.id.period_remind);
		brand_name = (TextView) findViewById(R.id.brand_name);
		edit = (Button) findViewById(R.id.edit);
		tips_phone_number = (TextView) findViewById(R.id.tips_phone_number);
		purchase_date = (TextView) findViewById(R.id.purchase_date);
		model = (TextView) findViewById(R.id.model);
		purchase_price = (TextView) findViewById(R.id.purchase_price);
		period_remind_days = (TextView) findViewById(R.id.period_remind_days);
		a_key_factory_service = (Button) findViewById(R.id.a_key_factory_service);
		phone_view = (TestGallery) findViewById(R.id.Privilegeviewpager);
		servicerights_layout = (LinearLayout) findViewById(R.id.servicerights_layout);
		a_key_factory_service.setVisibility(View.VISIBLE);
		service_items_layout = (LinearLayout) findViewById(R.id.service_items);
		service_rights_layout_detial = (LinearLayout) findViewById(R.id.service_rights_layout_detial);
		warranty_ruler=(LinearLayout)findViewById(R.id.warranty_ruler);
		layout_left_title = (RelativeLayout) findViewById(R.id.layout_left_title);
		layout_right_title = (RelativeLayout) findViewById(R.id.layout_right_title);
		more = (ImageView) findViewById(R.id.more);
		tips_layout = (RelativeLayout) findViewById(R.id.tips_layout);
		// Service item column takes one third of the screen width; the title halves below split it
		// one third and two thirds at a fixed height of 80 px.
		service_items_layout.setLayoutParams(new RelativeLayout.LayoutParams(windowManager
				.getDefaultDisplay().getWidth() / 3, RelativeLayout.LayoutParams.WRAP_CONTENT));
		layout_left_title.setLayoutParams(new RelativeLayout.LayoutParams(windowManager
				.getDefaultDisplay().getWidth() / 3, 80));
		layout_right_title.setLayoutParams(new RelativeLayout.LayoutParams(windowManager
				.getDefaultDisplay().getWidth() / 3 * 2, 80));
		service_items_layout.setLayoutParams(new RelativeLayout.LayoutParams(windowManager
				.getDefaultDisplay().getWidth() / 3, RelativeLayout.LayoutParams.WRAP_CONTENT));
		// This activity is the click listener for these views; the ids are handled in
		// doClickAction.
		more.setOnClickListener(this);
		edit.setOnClickListener(this);
		a_key_factory_service.setOnClickListener(this);
		photo_img.setOnClickListener(this);
		// Draws the tip phone number underlined so it reads as tappable.
		tips_phone_number.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tips_phone_number.setOnClickListener(this);
	}

	/**
	 * Sends a GET request with the product's CustomerProductId to the invoice image endpoint,
	 * reporting to the base class's taskListener.
	 */
	public void sendGetInvoiceImageRequest() {
			HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
			requestParamManager.add("CustomerProductId",
					customerProduct.getCustomerProductId());
			HttpRequest request = new HttpRequest(Urls.GetInvoiceImageInfo,
					requestParamManager, taskListener);
			request.sendGetRequest(this);
	}

	/** 保修期提示初始化 */
	public void initPeriodRemindData() {
		// No contract means only the factory warranty applies: its end date is the purchase date
		// moved forward by the mapping's factory warranty value, and dycount counts days from
		// today's formatted date to that end.
		if (customerProduct.getServiceContractsData().isEmpty()) {
			tips_layout.setVisibility(View.VISIBLE);
			String WarrantyTo = TimeUtil.afterTime(
					customerProduct.getPurchaseDate(),
					Integer.parseInt(brandProductCategoryMapping
							.getFactoryWarranty()));
			dycount = (int) TimeUtil.getDays(
					TimeUtil.TimeFormat(new Date()), WarrantyTo);
			// The spans run from 0 to length-1, so only the digits are underlined and colored; for
			// 30 days left, "30" is styled and the trailing unit character is not.
			msp = new SpannableString(dycount + "天");
			msp.setSpan(new UnderlineSpan(), 0, msp.length() - 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			msp.setSpan(new ForegroundColorSpan(Color.parseColor("#f06d00")),
					0, msp.length() - 1,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			// Zero days left still counts as in warranty here, while the contract branch below
			// treats zero as expired.
			if (dycount >= 0) {
				service_tishi.setText("您仅享有厂家标准保修服务");
				period_remind.setText("整机保修期还有");
				period_remind_days.setText(msp);
			} else {
				service_tishi.setText("您仅享有厂家标准保修服务");
				period_remind.setText("您的电器已过保");
				period_remind_days.setText("");
			}
		} else {
			tips_layout.setVisibility(View.GONE);
			// Only the first contract is read; if its project text is empty nothing on the tip
			// area is set and dycount keeps the value it already held.
			if (!TextUtils.isEmpty(customerProduct.getServiceContractsData()
					.get(0).getProject())) {
				ServiceContract serviceContract = customerProduct
						.getServiceContractsData().get(0);
				String project = serviceContract.getProject();
				dycount=(int) TimeUtil.getDays(
						TimeUtil.TimeFormat(new Date()),
						customerProduct.getServiceContractsData().get(0)
								.getExpireDate());
				msp = new SpannableString(dycount + "天");
				msp.setSpan(new UnderlineSpan(), 0, msp.length() - 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				msp.setSpan(new ForegroundColorSpan(Color.parseColor("#f06d00")),
						0, msp.length() - 1,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				if (dycount > 0) {
					// The project name is shown with every "的" character removed.
					service_tishi.setText("您的服务特权由"
							+ project.replace("的", "") + "提供");
					period_remind.setText("整机保修期还有");
					period_remind_days.setText(msp);
				} else {
					service_tishi.setText("您的服务特权由"
							+ project.replace("的", "") + "提供");
					period_remind.setText("您的电器已过保");
				}
			}
		}
	}
    /**
     * 画原厂保修标尺
     */
	public void initFactoryWarrantyRuler(int ruler_height, int rightsCount) {
		warranty_ruler.removeAllViews();
		// The factory warranty is treated as months and turned into four units per whole year with
		// integer division: 24 gives 24/12*4 = 8, while 18 gives 1*4 = 4.
		int year = Integer.parseInt(brandProductCategoryMapping.getFactoryWarranty()) / 12 * 4;
		FactoryWarrantyRuler factoryWarrantyRuler=new FactoryWarrantyRuler(this,getWindowManager(), year,ruler_height,dycount,rightsCount,Integer.parseInt(brandProductCategoryMapping.getFactoryWarranty()),customerProduct.getPurchaseDate());
		// The container is 50 px taller than the ruler drawn inside it.
		warranty_ruler.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,ruler_height + 50));
		warranty_ruler.addView(factoryWarrantyRuler);
	}
	public void initPrivilegerrightsRuler(int rightsCount) {
		warranty_ruler.removeAllViews();
		// Days from purchase to the first contract's expiry, rounded up to whole years below: 400
		// days gives 1.09, so year_zheng becomes 2 and the ruler spans 8 units and 24 months.
		double years = TimeUtil
				.getDays(customerProduct.getPurchaseDate(),
						customerProduct.getServiceContractsData().get(0)
								.getExpireDate());
		double year = years / 365;
		int year_zheng = (int) years / 365;
		if (year > year_zheng) {
			year_zheng++;
		}
		// Ruler height grows by 80 px per right plus 20; the container adds 70 so the ruler fits.
		UpgradeServiceClassRuler upgradeServiceClassRuler=new UpgradeServiceClassRuler(this, year_zheng * 4, rightsCount * 80+ 20,dycount,customerProduct.getPurchaseDate(),rightsCount,year_zheng * 12,true,getWindowManager());
		warranty_ruler.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,rightsCount * 80 + 70));
	    warranty_ruler.addView(upgradeServiceClassRuler);
	}
	public void initPrivilegerYanbaorightsRuler(int rightsCount) {
		warranty_ruler.removeAllViews();
		double days = TimeUtil
				.getDays(customerProduct.getPurchaseDate(),
						customerProduct.getServiceContractsData().get(0)
								.getExpireDate());
		double year = days / 365;
		// Same round-up to whole years as initPrivilegerrightsRuler, measured to the first
		// contract's expiry date.
		int year_zheng = (int) days / 365;
		if (year > year_zheng) {
			year_zheng++;
		}
		// Fractional years from purchase to the first contract's effect date, e.g. 547.5 days
		// gives 1.5, passed to the ruler alongside the whole-year span.
		float factory_warranty=(float) TimeUtil
				.getDaysByFloat(customerProduct.getPurchaseDate(),
						customerProduct.getServiceContractsData().get(0)
								.getEffectDate()) / 365;
		PrivileClassRuler privileClassRuler=new PrivileClassRuler(this, year_zheng * 4, rightsCount * 80+ 20, dycount,
				year_zheng * 12, customerProduct.getPurchaseDate(),rightsCount, factory_warranty,getWindowManager());
		warranty_ruler.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,rightsCount * 80 + 70));
		warranty_ruler.addView(privileClassRuler);
	}
	/**
	 * 画服务权利列表
	 * 
	 * @param layout
	 */
	public void initPrivilegerights(LinearLayout layout,
			String[] ServiceOptionType) {
		// Cleared first so a reload after editing does not stack a second set of right views.
		layout.removeAllViews();
		RightsMappingData rightsMappingData = new RightsMappingData(this);
		for (int i = 0; i < ServiceOptionType.length; i++) {
			ServiceRightView serviceRightView = new ServiceRightView(this,
					getWindowManager());
			// Each option code maps to a drawable named "rights" plus the code; getIdentifier
			// returns 0 when no such drawable exists.
			int id=getResources().getIdentifier("rights" + ServiceOptionType[i], "drawable",
					getPackageName());
			serviceRightView.setServiceRightIcon(id);
			// The label comes from RightsMappingData keyed by the code parsed as an int, so every
			// code must be numeric.
			serviceRightView
					.setService_rights_Text(rightsMappingData.getRightsDataById(
							Integer.parseInt(ServiceOptionType[i]))
							.getRightsName());
			layout.addView(serviceRightView);
		}
		// The ruler type is chosen from the first contract's own option string, not from the
		// passed array, which may carry an extra ",1" code.
		if(ServiceOptionTypeUtil.isYanbao(ServiceOptionTypeUtil.getServiceOptionType(customerProduct
				.getServiceContractsData().get(0).getServiceOptionType()))){
			initPrivilegerYanbaorightsRuler(ServiceOptionType.length);
		}else{
			initPrivilegerrightsRuler(ServiceOptionType.length);
		}
	}

	public void initProductDetialData() {
		String product_categoryName=t_ProductCategoryDao.getProductCategoryNameById(customerProduct.getItsProductCategoryId());
		String brand=t_BrandDao.getBrandInfoNameById(customerProduct
				.getBrandId());
		brand_name.setText(brand+" "+product_categoryName);
		// 发票
		if (customerProduct.getInvoiceImage() != null) {
			photo_img.setImageBitmap(BitmapUtil
					.base64ToBitmap(customerProduct.getInvoiceImage()));
		} else {
			if(isLogin()){
				ImageDisplay.displaytwo(photo_img,
						UrlUtil.getUploarldImageUrl(customerProduct.getCustomerProductId()),
						ProjectApplication.CACHE_DIR,0);
			}
		}
		if (!TextUtils.isEmpty(customerProduct.getPurchaseDate())) {// 购买日期
			purchase_date.setText(customerProduct
					.getPurchaseDate());
		}
		if (!TextUtils.isEmpty(customerProduct.getModel())) {// 型号
			model.setText(customerProduct.getModel());
		}
		// The price range id is shown as stored, after a currency sign.
		if (!TextUtils.isEmpty(customerProduct.getPriceRangeId())) {// 用户的选择购买价格范围显示
			purchase_price.setText("￥ " + customerProduct.getPriceRangeId());
		}
		// 品牌
		if (current_BrandInfo != null) {
			if (!TextUtils.isEmpty(current_BrandInfo.getContent())) {
				brand_img.setImageBitmap(BitmapUtil
						.base64ToBitmap(current_BrandInfo.getContent()));
			} else {
				brand_img.setImageResource(R.drawable.default_brand_img);
			}
		}
		// Must run before the branches below, which read the dycount it sets.
		initPeriodRemindData();
		if (customerProduct.getServiceContractsData().isEmpty()) {
			a_key_factory_service.setVisibility(View.VISIBLE);
			phone_view.setVisibility(View.GONE);
			// The category's key path picks the service layout; checks run phone, large appliance,
			// small appliance, then ice box, and the first match wins. If none match, no ruler is
			// drawn and the service layouts are left as they were.
			ItsProductCategoryInfo itsProductCategoryInfo=t_ProductCategoryDao.selectItsProductCategoryInfoById(customerProduct.getItsProductCategoryId());
			System.out.println(itsProductCategoryInfo);
			String keypath=itsProductCategoryInfo.getKeyPath();
			if (current_BrandInfo != null && !TextUtils.isEmpty(current_BrandInfo.getPhone())) {
				// Within warranty the button shows the brand phone; otherwise the brand info
				// object itself gets the default number, so a later tap on the button dials that
				// default, and a reload keeps it because current_BrandInfo is not re-read.
				if (dycount > 0) {
					a_key_factory_service.setText("一键原厂服务 "+ current_BrandInfo.getPhone());
				} else {
					current_BrandInfo.setPhone(getString(R.string.default_phone_number));
					a_key_factory_service.setText(current_BrandInfo.getPhone());
				}
			} else {
				a_key_factory_service.setText(getString(R.string.a_key_repair_no_phone_number));
			}
			if (myElectronicsDetialBusiness.is_PhoneClass(keypath)) {
				myElectronicsDetialBusiness.initPhoneClassData(
						service_items_layout, servicerights_layout,
						service_rights_layout_detial);
				// Each category passes its own ruler height and rights count: phone 500 and 6,
				// large 260 and 3, small 420 and 5, ice box 360 and 4.
				initFactoryWarrantyRuler(500, 6);
			}
			else if (myElectronicsDetialBusiness.is_Largehouseholdappliances_Class(keypath)) {
				myElectronicsDetialBusiness
						.initLargehouseholdappliances_ClassData(
								service_items_layout, servicerights_layout,
								service_rights_layout_detial);
				initFactoryWarrantyRuler(260, 3);
			} else if (myElectronicsDetialBusiness
					.isSmallhouseholdelectricalappliancesClass(keypath)) {

				myElectronicsDetialBusiness
						.initSmallhouseholdelectricalappliancesClassData(
								service_items_layout, servicerights_layout,
								service_rights_layout_detial);
				initFactoryWarrantyRuler(420, 5);
			} else if (myElectronicsDetialBusiness.isIcBoxClass(keypath)) {
				myElectronicsDetialBusiness
						.initLargehousehodleappliances_ClassIcbox(
								service_items_layout, servicerights_layout,
								service_rights_layout_detial);
				initFactoryWarrantyRuler(360, 4);
			}
		} else {
			a_key_factory_service.setVisibility(View.GONE);
			phone_view.setVisibility(View.VISIBLE);
			String[] phone_array = new String[2];
			String brand_phone = current_BrandInfo == null ? "" : current_BrandInfo.getPhone(); // no local brand row: no brand phone
			// While the contract is active the contract hotline comes first and the brand phone
			// second; after expiry the default number takes the first slot.
			if (dycount > 0) {
				phone_array = new String[] {customerProduct.getServiceContractsData().get(0).getProjectHotLineNumber(),brand_phone};
			} else {
				phone_array = new String[] {getString(R.string.default_phone_number), brand_phone};
			}
			// This activity is passed as the CallPhoneListener, so phone picks arrive in
			// PhoneNumberChange.
			phone_view.setAdapter(new PhoneViewAdapter(this, phone_array, this));
			String[] ServiceOptionType = ServiceOptionTypeUtil
					.getServiceOptionType(customerProduct
							.getServiceContractsData().get(0)
							.getServiceOptionType());
			// Factory-type options are used as given; any other option string gets ",1" appended
			// before splitting, so code 1 is added to both the detail layout and the rights list.
			if (ServiceOptionTypeUtil.isFactory(ServiceOptionType)) {
				myElectronicsDetialBusiness.initPrivilegeright_ClassData(
						servicerights_layout, service_rights_layout_detial,
						ServiceOptionTypeUtil.getServiceOptionType(customerProduct
							.getServiceContractsData().get(0)
							.getServiceOptionType()));
				initPrivilegerights(service_items_layout,
					ServiceOptionTypeUtil.getServiceOptionType(customerProduct
							.getServiceContractsData().get(0)
							.getServiceOptionType()));
			} else {
				myElectronicsDetialBusiness.initPrivilegeright_ClassData(
						servicerights_layout, service_rights_layout_detial,
						ServiceOptionTypeUtil.getServiceOptionType(customerProduct
								.getServiceContractsData().get(0)
								.getServiceOptionType() + ",1"));
				initPrivilegerights(service_items_layout,
					ServiceOptionTypeUtil.getServiceOptionType(customerProduct
							.getServiceContractsData().get(0)
							.getServiceOptionType() + ",1"));
			}
		}
	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		switch (viewId) {
		case R.id.title_left_but:// 后退按钮
			// When the main screen is not running, the base class's back action is used instead of
			// just finishing.
			if (!ProjectApplication.is_main_alive) {
				doBackAction();
			} else {
				finish();
			}
			break;
		case R.id.title_right_but:
			MobclickAgent.onEvent(this, "DocumentDetil_xiugai_Button");
			Bundle bundle = new Bundle();
			bundle.putString("Id", Id);
			// Opens the edit screen with request code 1001; onActivityResult checks the result
			// code for 1001, not this request code.
			qStartActivityForResult(AddProductActivity.class, bundle, 1001);
			break;
		case R.id.a_key_factory_service:
			// Dials whatever phone the brand info holds, which may be the default number set while
			// building the button text.
			if (current_BrandInfo != null && !TextUtils.isEmpty(current_BrandInfo.getPhone())) {
				showPhoneAlertDialog("您确认拨打 "
						+ current_BrandInfo.getPhone(), current_BrandInfo
						.getPhone());
			}
			break;
		case R.id.tips_phone_number:
			// The shown tip text is used both as the dialog message and as the number to dial.
			showAlertDialogConsultation(tips_phone_number.getText().toString());
			break;
		case R.id.close_phone_img:
			dialogForPic.dismiss();
			break;
		case R.id.photo_img://点击发票放大页
			// Opens the enlarged view, keyed by the product's local id under "result", when an
			// invoice is stored or the image view already holds a drawable.
			if(!TextUtils.isEmpty(customerProduct.getInvoiceImage()) ||photo_img.getDrawable()!=null){
				Bundle paramBundle=new Bundle();
				paramBundle.putString("result", customerProduct.getId()+"");
				qStartActivity(EnlargeImageActivity.class, paramBundle);
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only customerProduct is re-read; current_BrandInfo and brandProductCategoryMapping keep
		// the values loaded in onCreate.
		if (resultCode == 1001) {
			if (Id != null) {
				customerProduct = t_CustomerProductDao
						.selectCustomerProductById(Id);
				initProductDetialData();
			}
		}
	}

	@Override
	protected void handleJson01(String json) {
		super.handleJson01(json);
		try {
			// A parse failure is only logged, and the invoice image stays as it was; a response
			// whose content does not decode to a bitmap is ignored.
			Image image = (Image) GsonJsonParser.parseStringToObject(json,
					Image.class);
			if (image.isSuccess()) {
				Bitmap bitmap = BitmapUtil.base64ToBitmap(image.getContent());
				if (bitmap != null) {
					photo_img.setImageBitmap(bitmap);
				}
			}
		} catch (GsonJsonParser.GosnParseException e) {
			e.printStackTrace();
		}
	}

	/** 拨打电话号码回调 */
	@Override
	public void PhoneNumberChange(final String phone_number) {
		// Called with the number picked from the phone list; the call goes through the same
		// confirmation as the factory button.
		showPhoneAlertDialog("您确认拨打 " + phone_number, phone_number);
	}

	public void showPhoneAlertDialog(String message, final String phone_number) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// For logged-in users the call is recorded against this product before dialing.
				if(isLogin()){
					mainProductListBusiness.recordQuestion(customerProduct);
				}
				MobclickAgent.onEvent(MyElectronicsDetialActivity.this, "DocumentDetil_baoxiu_Button");
				// Dashes are stripped from the number, so "12-34" is dialed as "1234"; ACTION_CALL
				// places the call directly rather than opening the dialer.
				Intent callIntent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + phone_number.replace("-", "")));
				startActivity(callIntent);
			}
		});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	public void showAlertDialogConsultation(final String message) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Unlike showPhoneAlertDialog, this call is neither recorded nor sent to
				// analytics.
				Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ message.replace("-", "")));
				startActivity(callIntent);
			}
		});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					public void onClick(final DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}

				});
		builder.create().show();

	}

	protected void onStop() {
		// Ends the timed event begun in onCreate; it ends on every stop but begins only when the
		// activity is created.
		MobclickAgent.onEventEnd(this, "DocumentDetil_Time");
		super.onStop();
	}

}

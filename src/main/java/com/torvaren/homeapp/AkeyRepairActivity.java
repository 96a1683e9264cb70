/*
 * Shows a brand list for a warranty lookup screen, with the user's own products in a list header
 * and a letter index bar beside it. On create, a background task loads the brands from the local
 * database. Its pre and post hooks post messages to a handler, which shows a loading dialog and
 * then fills the product header and binds the brand adapter. Typing in the search box swaps in a
 * filtered query and hides the header sections; clearing the box restores them. Tapping a brand
 * opens a picture dialog built from its category mappings, and the handleJson overrides store
 * server lists through their DAOs.
 */
package com.torvaren.homeapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.torvaren.homeapp.adapter.AkeyHelpAdapter;
import com.torvaren.homeapp.adapter.MyElectronicsByakeyHelpAdapter;
import com.torvaren.homeapp.bean.BrandInfo;
import com.torvaren.homeapp.bean.BrandProductCategoryMapping;
import com.torvaren.homeapp.bean.CustomerProduct;
import com.torvaren.homeapp.bean.ItsProductCategoryInfo;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.db.dao.T_BrandDao;
import com.torvaren.homeapp.db.dao.T_BrandProductCategoryMappingDao;
import com.torvaren.homeapp.db.dao.T_CustomerProductDao;
import com.torvaren.homeapp.db.dao.T_ProductCategoryDao;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.listener.ChooseCustomerProductListener;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.widget.CustomDialog;
import com.torvaren.homeapp.widget.CustomerProductLayout;
import com.torvaren.homeapp.widget.SideBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The activity is its own list-click listener, search-box watcher and product-choice listener, so
 * these callbacks share the fields set up in initView and onCreate.
 */
public class AkeyRepairActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher, ChooseCustomerProductListener {

	private TextView mDialogText;
	private TextView my_phone_number;
	private RelativeLayout layout_top;
	private AkeyHelpAdapter akeyHelpAdapter;
	private MyElectronicsByakeyHelpAdapter myElectronicsAdapter;
	private ListView brand_listview;
	private SideBar indexBar;
	private WindowManager mWindowManager;
	private EditText search_brand;
	private View listview_header;
	/**
	 * The full brand list filled by GetDataTask; it is bound again whenever the search box is
	 * emptied.
	 */
	private List<BrandInfo> brandInfos;
	/**
	 * Brands from the latest non-empty reply in handleJson03, kept as the batch handed to the DAO.
	 */
	private List<BrandInfo> list_brandinfo;
	/**
	 * afterTextChanged reads this list when the box is cleared, so initProductData must have run
	 * first.
	 */
	private List<CustomerProduct> Customer_Product_list;
	private T_BrandDao t_BrandDao;
	private TextView a_key_repair_no_data;
	private LinearLayout my_electricon_title;
	private T_CustomerProductDao t_CustomerProductDao;
	private CustomerProductLayout customerProductLayout;
	private T_BrandProductCategoryMappingDao t_BrandProductCategoryMappingDao;
	private T_ProductCategoryDao t_ProductCategoryDao;
	/**
	 * Chooses the branch in handleJson01; only value 1 is handled, and nothing in this class
	 * changes it.
	 */
	private int handleDistinguish = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_key_repair_layout);
		initView();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The DAOs are fetched before GetDataTask starts, because its background read and the
		// handler's follow-up use t_BrandDao and t_CustomerProductDao.
		t_BrandDao = ProjectApplication.dbManager.getT_BrandDao();
		t_BrandProductCategoryMappingDao = ProjectApplication.dbManager.getT_BrandProductCategoryMappingDao();
		t_CustomerProductDao = ProjectApplication.dbManager.getT_CustomerProductDao();
		t_ProductCategoryDao = ProjectApplication.dbManager.getT_ProductCategoryDao();
		// 获取品牌list 并显示
		new GetDataTask().execute();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public void initView() {
		initTitle();
		title_text.setText(R.string.warranty_period_querry);
		brand_listview = (ListView) findViewById(R.id.list_brands);
		// The header is inflated without a parent and added with addHeaderView, so the product
		// section and no-data text scroll with the brands at list position 0.
		listview_header = getLayoutInflater().inflate(R.layout.a_key_repair_layout_head, null);
		my_electricon_title = (LinearLayout) listview_header.findViewById(R.id.my_electricon_title);
		customerProductLayout = (CustomerProductLayout) listview_header.findViewById(R.id.customerProductLayout);
		a_key_repair_no_data = (TextView) listview_header.findViewById(R.id.a_key_repair_no_data);
		layout_top = (RelativeLayout) listview_header.findViewById(R.id.layout_top);
		my_phone_number = (TextView) listview_header.findViewById(R.id.my_phone_number);
		my_phone_number.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		brand_listview.addHeaderView(listview_header);
		akeyHelpAdapter = new AkeyHelpAdapter(this);

		search_brand = (EditText) findViewById(R.id.search_brand);

		indexBar = (SideBar) findViewById(R.id.sideBar);
		// The letter bubble is a floating overlay added directly to the WindowManager rather than
		// the layout; onDestroy removes it.
		mDialogText = (TextView) LayoutInflater.from(this).inflate(R.layout.list_position, null);
		mWindowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

		// The NOT_FOCUSABLE and NOT_TOUCHABLE flags keep the bubble from taking input away from
		// the list beneath it.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(

		WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);

		mWindowManager.addView(mDialogText, lp);
		indexBar.setTextView(mDialogText);
		// The index bar stays hidden until setAdapter binds data.
		indexBar.setVisibility(View.GONE);
		brand_listview.setOnItemClickListener(this);
		search_brand.addTextChangedListener(this);
		myElectronicsAdapter = new MyElectronicsByakeyHelpAdapter(this);
	}

	public void initProductData() {
		// 取数据库判断是否页面需要显示
		if (TextUtils.isEmpty(ProjectApplication.getCustomer_Id())) {
			Customer_Product_list = t_CustomerProductDao.selectCustomerProductList();
		} else
			Customer_Product_list = t_CustomerProductDao.selectCustomerProductList(ProjectApplication.getCustomer_Id());
		// The title shows only when products exist, but the product layout itself is made visible
		// either way.
		if (Customer_Product_list.isEmpty()) {
			my_electricon_title.setVisibility(View.GONE);
		} else {
			my_electricon_title.setVisibility(View.VISIBLE);
		}
		myElectronicsAdapter.setData(Customer_Product_list);
		customerProductLayout.setVisibility(View.VISIBLE);
		customerProductLayout.setCustomerProductOnclickListener(this);
		customerProductLayout.setAdapter(myElectronicsAdapter);
	}

	/**
	 * 设置adapter
	 * 
	 * @param list_brand_info
	 * @param is_show_first_char
	 */
	public void setAdapter(List<BrandInfo> list_brand_info, boolean is_show_first_char) {
		// a_key_repair_no_data lives in the list header, so it still shows above an empty brand
		// list.
		if (list_brand_info.isEmpty()) {
			a_key_repair_no_data.setVisibility(View.VISIBLE);
		} else {
			a_key_repair_no_data.setVisibility(View.GONE);
		}

		akeyHelpAdapter.setData(list_brand_info, is_show_first_char);
		brand_listview.setAdapter(akeyHelpAdapter);
		indexBar.setVisibility(View.VISIBLE);
		// The side bar gets the same list the adapter shows, so its letters map onto positions in
		// that list.
		indexBar.setListView(brand_listview, list_brand_info);
	}

	// -------------------------数据请求处理-----------------------

	private void sendGetItsProductCategoryInfoRequest(String jieshuriqi) {
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("lastUpdate", jieshuriqi);
		// The three request methods differ only in URL, parameter key and listener: taskListener,
		// taskListener02 and taskListener03.
		HttpRequest request = new HttpRequest(Urls.GetItsProductCategoryInfo, requestParamManager, taskListener);
		request.sendGetRequest(this, true);
	}

	
	private void sendGetBrandItsProductCategoryInfoRequest(String jieshuriqi) {
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("lastUpdate", jieshuriqi);
		HttpRequest request = new HttpRequest(Urls.GetBrandItsProductCategoryInfo, requestParamManager, taskListener02);
		request.sendGetRequest(this, true);
	}

	private void sendGetItsBrandInfoRequest(String jieshuriqi) {
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("LastUpdate", jieshuriqi);
		HttpRequest request = new HttpRequest(Urls.GetBrandInfo, requestParamManager, taskListener03);
		request.sendGetRequest(this, true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ListView reports id -1 for header rows, so a tap on the header, where the phone number
		// is, offers a call instead of reading a BrandInfo.
		if (id != -1L) {
			BrandInfo brandinfo = (BrandInfo) parent.getItemAtPosition(position);

			// Loads the mappings for the tapped brand's row id; showDialogForPic builds its dialog
			// from these and the brand.
			List<BrandProductCategoryMapping> list = t_BrandProductCategoryMappingDao.selectBrandProductCategoryMappingListById(brandinfo.getRow_id());
			showDialogForPic(list, brandinfo);
		} else {
			showCallPhoneAertDialog("您确认拨打 " + getString(R.string.default_phone_number));
		}
	}

	/** 显示拨打电话确认对话框 */
	protected void showCallPhoneAertDialog(String message) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// ACTION_CALL dials straight away without showing the dialer, so it runs only
				// after the user confirms.
				Intent phoneIntent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:400-000-0000"));
				startActivity(phoneIntent);
			}
		});

		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();

	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		switch (viewId) {
		case R.id.close_phone_img:
			// close_phone_img belongs to the picture dialog, so this click closes that dialog.
			dialogForPic.dismiss();
			break;

		case R.id.title_left_but:
			finish();
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 从窗口移除浮动的引导字
		if (mDialogText != null) {
			mWindowManager.removeView(mDialogText);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// For example, typing "ha" queries brands matching that input and shows them without
		// letter headers, hiding the index bar and header sections. Deleting back to "" binds
		// brandInfos with letters again and restores those sections.
		String searchName = s.toString();
		if (!(searchName.equals(""))) {
			List<BrandInfo> list_brand_info = t_BrandDao.selectBrandsListbyInput(searchName);

			if (list_brand_info.isEmpty()) {
				a_key_repair_no_data.setVisibility(View.VISIBLE);
			} else {
				a_key_repair_no_data.setVisibility(View.GONE);
			}
			akeyHelpAdapter.CapitalLetter_Is_Visible = false;
			setAdapter(list_brand_info, false);
			// setAdapter always shows the index bar, so it is hidden again after that call.
			indexBar.setVisibility(View.GONE);
			customerProductLayout.setVisibility(View.GONE);
			layout_top.setVisibility(View.GONE);
			my_electricon_title.setVisibility(View.GONE);
		} else {
			akeyHelpAdapter.CapitalLetter_Is_Visible = true;
			setAdapter(brandInfos, true);
			indexBar.setVisibility(View.VISIBLE);
			customerProductLayout.setVisibility(View.VISIBLE);
			layout_top.setVisibility(View.VISIBLE);
			// This uses the list from initProductData, so the title matches what the header shows.
			if (Customer_Product_list.isEmpty()) {
				my_electricon_title.setVisibility(View.GONE);
			} else {
				my_electricon_title.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	protected void handleJson01(String json) {
		super.handleJson01(json);
		System.out.println(json);
		try {
			if (handleDistinguish == 1) {
				Type listType = new TypeToken<LinkedList<ItsProductCategoryInfo>>() {
                }.getType();
				List<Object> list = GsonJsonParser.parseStringTolistObject(json, listType);
				List<ItsProductCategoryInfo> list_CategoryInfos = new ArrayList<ItsProductCategoryInfo>();
				StringBuilder stringBuilder = new StringBuilder();
				for (int i = 0; i < list.size(); i++) {
					ItsProductCategoryInfo itsinfo = (ItsProductCategoryInfo) list.get(i);
					list_CategoryInfos.add(itsinfo);
					// Row ids are joined with commas, e.g. ids 3 and 7 give "3,7,", and the
					// substring below cuts the trailing comma to "3,7" before the DAO call.
					stringBuilder.append(itsinfo.getRow_id() + ",");
				}
				if (!list.isEmpty()) { // an empty reply has no trailing comma to cut
					t_ProductCategoryDao.inseartItsProductCategoryInfo(list_CategoryInfos,
							stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
				}
				System.out.println(list_CategoryInfos);
			}

		} catch (GsonJsonParser.GosnParseException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void handleJson02(String json) {
		super.handleJson02(json);
		// Any exception here, including a parse failure, is swallowed without logging, and then
		// nothing is stored.
		try {
			Type listType = new TypeToken<LinkedList<BrandProductCategoryMapping>>() {
            }.getType();
			List<Object> list = GsonJsonParser.parseStringTolistObject(json, listType);
			List<BrandProductCategoryMapping> list_BrandProductCategoryMappings = new ArrayList<BrandProductCategoryMapping>();
			StringBuilder stringBuilder = new StringBuilder();

			for (int i = 0; i < list.size(); i++) {
				BrandProductCategoryMapping brandProductCategoryMapping = (BrandProductCategoryMapping) list.get(i);
				list_BrandProductCategoryMappings.add(brandProductCategoryMapping);
				stringBuilder.append(brandProductCategoryMapping.getRow_id() + ",");
			}

			t_BrandProductCategoryMappingDao.inseartBrandProductCategoryMappingList(list_BrandProductCategoryMappings, stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
			
		} catch (Exception e) {

		}

	}

	@Override
	protected void handleJson03(String json) {
		super.handleJson03(json);
		Type listType = new TypeToken<LinkedList<BrandInfo>>() {
        }.getType();
		
		try {
			List<Object> list = GsonJsonParser.parseStringTolistObject(json, listType);
			// An empty reply stores nothing, leaving the database brands and list_brandinfo as
			// they were.
			if (!list.isEmpty()) {
				list_brandinfo = new ArrayList<BrandInfo>();
				StringBuilder stringBuilder = new StringBuilder();
				for (int i = 0; i < list.size(); i++) {
					BrandInfo brandinfo = (BrandInfo) list.get(i);
					list_brandinfo.add(brandinfo);
					stringBuilder.append(brandinfo.getRow_id() + ",");
				}
				// The DAO gets the brands plus their comma-joined ids, built the same way as in
				// handleJson01.
				t_BrandDao.inseartBrandInfo(list_brandinfo, stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
			}
		} catch (GsonJsonParser.GosnParseException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void CustomerProductChange(CustomerProduct customerProduct) {
		Bundle bundle = new Bundle();
		// Only products with a purchase date open the detail screen, which gets the customer
		// product id as "result" and the numeric id as a string under "Id"; other taps do nothing.
		if (customerProduct.getPurchaseDate() != null) {
			bundle.putString("result", customerProduct.getCustomerProductId());
			bundle.putString("Id", customerProduct.getId()+"");
			qStartActivity(MyElectronicsDetialActivity.class, bundle);
		} 

	}
	
	/**
	 * The brands are read off the UI thread and stored in brandInfos, which the handler binds;
	 * onPostExecute's argument is not used for this.
	 */
	private class GetDataTask extends AsyncTask<List<BrandInfo>, String, List<BrandInfo>> {

		@Override
		protected List<BrandInfo> doInBackground(List<BrandInfo>... params) {

			brandInfos = t_BrandDao.selectBrandInfoList();
			return brandInfos;
		}

		@Override
		protected void onPreExecute() {
			// The message is only queued here; the loading dialog appears when the handler
			// processes 20001.
			Message msg = new Message();
			msg.what = 20001;
			handler.sendMessage(msg);
		}

		@Override
		protected void onPostExecute(List<BrandInfo> result) {
			super.onPostExecute(result);
			Message msg = new Message();
			// 20002 is sent after the background read has finished, so brandInfos is filled by the
			// time the handler binds it.
			msg.what = 20002;
			handler.sendMessage(msg);
		}
	}

	/**
	 * The handler is created on the activity's main thread; GetDataTask posts the two codes it
	 * handles.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 20001:
				showLoadngDialog();
				break;	
			case 20002:// 取数据库判断是否页面需要显示
				dismissLoadingDialog();
				// initProductData runs before setAdapter, so the header content is in place when
				// the list is bound.
				initProductData();
				setAdapter(brandInfos, true);
				break;
			}
		};
	};
}

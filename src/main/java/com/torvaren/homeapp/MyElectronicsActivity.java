/*
 * Shows the user's home appliances in a grid read from the local database, with a service-rights
 * list and a paged gallery underneath, and keeps the local rows in step with the server. At start
 * a background task reads the local rows, and then a handler message rebuilds the grid. For a
 * logged-in user the server record is also fetched and merged in handleJson01. Rows still marked
 * "0" are then uploaded one per reply through UploadCustomerProduct, sendCreateNewRecordRequest
 * and handleJson02. A grid click does one of three things: it asks to delete the item in edit
 * mode, opens the category chooser for a preset item, or opens the item's details, first asking
 * for a purchase date through the calendar if it has none. current_Product and current_product_id
 * carry the item in progress between a click, its dialogs and the server reply.
 */
package com.torvaren.homeapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvaren.homeapp.adapter.MyElectronicsAdapter;
import com.torvaren.homeapp.adapter.PagerAdapter;
import com.torvaren.homeapp.bean.BaseBean;
import com.torvaren.homeapp.bean.CreateProductResult;
import com.torvaren.homeapp.bean.CustomerProduct;
import com.torvaren.homeapp.bean.CustomerProductList;
import com.torvaren.homeapp.bean.ItsProductCategoryInfo;
import com.torvaren.homeapp.business.MyElectronicsBusiness;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.db.dao.T_CustomerProductDao;
import com.torvaren.homeapp.db.dao.T_ProductCategoryDao;
import com.torvaren.homeapp.electronics.ChooseFirstProductCategoryActivity;
import com.torvaren.homeapp.electronics.ChooseSecondProductCategoryActivity;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.listener.ChooseTimeListener;
import com.torvaren.homeapp.listener.OnCreateProductListener;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.verification.ProductVerificationActivity;
import com.torvaren.homeapp.widget.CalandarView;
import com.torvaren.homeapp.widget.CustomDialog;
import com.torvaren.homeapp.widget.Panel;
import com.torvaren.homeapp.widget.ServiceRightView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

/**
 * Serves as the grid click listener, the listener told when a product is created elsewhere, and
 * the calendar's date listener; views registered with setOnClickListener(this) are handled in
 * doClickAction.
 */
public class MyElectronicsActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        OnCreateProductListener, ChooseTimeListener
{
	/**
	 * Set in onCreate to the most recently created instance of this screen.
	 */
	public static MyElectronicsActivity instance;
	private GridView mGridView;
	private CalandarView calandarView;
	private MyElectronicsAdapter myElectronicsAdapter;
	private ImageView drop_down_img, next_back;
	private TextView privilege_text;
	private Button add_product_but;
	private LinearLayout servicecing_rights_layout, layout_menu_left;
	private SpannableString msp = null;
	/**
	 * While is_open is true, the next drop-down click opens the panel; while is_eidt is true, the
	 * next title-right click turns edit mode on. Each click flips its flag.
	 */
	private boolean is_open = true, is_eidt = true;
	private Gallery gallery;
	private PagerAdapter pagerAdapter;
	/**
	 * Selects the branch in handleJson01: 1 for the user-record reply, 3 for the unbinding reply.
	 * sendGetUserRecord and sendUnBindingCustomerProductRequest set it before sending.
	 */
	private int handleDistinguish = 1;
	private String[] service_rights = null;
	private Panel panel;
	private ScrollView layout_scroll;
	private MyElectronicsBusiness myElectronicsBusiness;
	private List<CustomerProduct> Customer_Product_list;
	private T_CustomerProductDao t_CustomerProductDao;
	private T_ProductCategoryDao t_ProductCategoryDao;
	/**
	 * The product in progress: either the one passed in at creation or the last grid item clicked.
	 * The dialogs, timeChange, deleteProduct and the unbinding reply all act on it.
	 */
	private CustomerProduct current_Product;
	/**
	 * current_product_id holds the local id of the last product sent for creation. It starts
	 * empty, so the first product with a non-empty id goes through, and handleJson02 passes it on
	 * to mark that row synchronized.
	 */
	private String purchaseDate, current_product_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_electronics_layout);
		// 接收创建产品成功传递过来的信息
		Bundle bundle = getIntent().getExtras();
		// Extras are present when this screen opens after a product was created, and that product
		// is sent to the server at once.
		if (null != bundle)
		{
			current_Product = (CustomerProduct) bundle.getSerializable("result");
			sendCreateNewRecordRequest(current_Product);
		}
		ProjectApplication.getInstance().exitVerification();
		initView();
		calandarView = new CalandarView();
		calandarView.setChooseTimeListener(this);
		instance = this;
		// The DAOs and the business helper are set before GetDataTask starts, because its
		// background step and every reply handler read them.
		t_CustomerProductDao = ProjectApplication.dbManager
		        .getT_CustomerProductDao();
		t_ProductCategoryDao = ProjectApplication.dbManager
		        .getT_ProductCategoryDao();
		myElectronicsBusiness = new MyElectronicsBusiness(this);
		// Registering here makes OnCreateSuccessListener reload the grid when a product is created
		// elsewhere.
		ProjectApplication.createProductManagerLister
		        .setCreateProductListener(this);
		service_rights = getResources().getStringArray(
		        R.array.all_service_rights);
		// Its pre and post steps post 20001 and 20002 to handler, which show the loading dialog
		// and later call initData.
		new GetDataTask().execute();
		// Only a logged-in user has a server record to fetch; without login only local rows are
		// shown.
		if (isLogin())
		{
			sendGetUserRecord();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	/**
	 * Rebuilds the grid first, then the rights list and the gallery; handler calls this once the
	 * background load has finished.
	 */
	public void initData()
	{
		initCustomerProductData();
		initServiceRightsData();// 设置服务权益
	}

	/**
	 * 
	 * 获取用户设备档案信息
	 */
	public void sendGetUserRecord()
	{
		// Set to 1 before sending, so handleJson01 parses the reply as the product list.
		handleDistinguish = 1;
		showLoadngDialog();
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("CustomerId", ProjectApplication.getCustomer_Id());
		new HttpRequest(Urls.GetUserRecordInfo, requestParamManager, taskListener)
		        .sendGetRequest(this);
	}

	public void sendCreateNewRecordRequest(CustomerProduct customerProduct)
	{
		// A product whose id equals the last one sent is skipped, so the same product is not
		// posted twice in a row. The id is recorded before the request so that the reply can be
		// matched to the local row.
		if (!current_product_id.equals(customerProduct.getCustomerProductId()))
		{
			showLoadngDialog();
			current_product_id = customerProduct.getCustomerProductId();
			// getDeviceId needs the phone-state permission at run time.
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String imei = telephonyManager.getDeviceId();
			HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
			requestParamManager.add("CustomerId", ProjectApplication.customer_Id);
			// CustomerProductId goes out empty; handleJson02 passes the id the server returns,
			// together with current_product_id, to UpdateProductSynchronous.
			requestParamManager.add("CustomerProductId", "");
			requestParamManager.add("BrandId", customerProduct.getBrandId());
			requestParamManager.add("ProductCategoryId",
			        customerProduct.getItsProductCategoryId());
			requestParamManager.add("Model", customerProduct.getModel());
			requestParamManager.add("PriceRangeId",
			        customerProduct.getPriceRangeId());
			requestParamManager.add("PurchaseDate",
			        customerProduct.getPurchaseDate());
			requestParamManager.add("SerialNumber", "");
			requestParamManager.add("SerialNumberImage", "");
			requestParamManager.add("SerialNumberImageType", "jpg");
			requestParamManager.add("InvoiceImage",
			        customerProduct.getInvoiceImage());
			requestParamManager.add("InvoiceImageType", "jpg");
			requestParamManager.add("IMEI", imei);
			// Uses taskListener02 rather than taskListener and leaves handleDistinguish unchanged.
			new HttpRequest(Urls.CreateProductInfo, requestParamManager,
			        taskListener02).sendPostRequest(this);
		}
	}

	/**
	 * 获取竞品解绑
	 * 
	 * @param CustomerProductId
	 */
	public void sendUnBindingCustomerProductRequest(String CustomerProductId)
	{
		// 3 sends the reply to the unbinding branch of handleJson01, which deletes the local row
		// only when the server reports success.
		handleDistinguish = 3;
		showLoadngDialog();
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("CustomerId", ProjectApplication.customer_Id);
		requestParamManager.add("CustomerProductId", CustomerProductId);
		new HttpRequest(Urls.GetUnBindingCustomerProductInfo,
		        requestParamManager, taskListener).sendGetRequest(this);
	}

	public void initServiceRightsData()
	{
		msp = new SpannableString(getString(R.string.privilege_text));
		// The last five characters of the privilege string become clickable and orange; for a
		// 20-character string that is indices 15 to 20. The string must therefore have at least
		// five characters.
		msp.setSpan(clickableSpan, msp.length() - 5, msp.length(),
		        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#f06d00")),
		        msp.length() - 5, msp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		// LinkMovementMethod passes taps to the ClickableSpan even though the text view itself is
		// set non-focusable and non-clickable.
		privilege_text.setMovementMethod(LinkMovementMethod.getInstance());
		privilege_text.setFocusable(false);
		privilege_text.setClickable(false);
		privilege_text.setLongClickable(false);
		privilege_text.setText(msp);
		// Cleared first, so repeated calls do not stack duplicate rows.
		servicecing_rights_layout.removeAllViews();
		for (int i = 0; i < service_rights.length; i++)
		{
			ServiceRightView service_right_view = new ServiceRightView(this,
			        getWindowManager());
			service_right_view.setService_rights_Text(service_rights[i]);
			// The icon for entry i is the drawable named service_rights plus i, e.g.
			// service_rights2 for the third entry; if no such drawable exists getIdentifier
			// returns 0.
			int id = getResources().getIdentifier("service_rights" + i,
			        "drawable", getPackageName());
			service_right_view.setServiceRightIcon(id);
			servicecing_rights_layout.addView(service_right_view);
		}
		gallery.setAdapter(pagerAdapter);
	}

	public void initCustomerProductData()
	{
		if (isLogin())
		{
			// Logged-in users see only their customer's rows; otherwise the query without an
			// argument is used.
			Customer_Product_list = t_CustomerProductDao
			        .selectCustomerProductList(ProjectApplication
			                .getCustomer_Id());
		}
		else
		{
			Customer_Product_list = t_CustomerProductDao
			        .selectCustomerProductList();
		}
		// Brings every item's edit flag in line with the title button. While it reads "删除" edit
		// mode is off; once it reads "保存" edit mode stays on across reloads.
		if (title_right_but.getText().toString().equals("删除"))
		{
			for (CustomerProduct product : Customer_Product_list)
			{
				product.setIs_edit(false);
			}
		}
		else
		{
			for (CustomerProduct product : Customer_Product_list)
			{
				product.setIs_edit(true);
			}
		}
		// The adapter gets the list returned by GetScreeningCustomerProductList, while
		// Customer_Product_list keeps the rows as read, which doClickAction and deleteProduct use.
		myElectronicsAdapter.setData(myElectronicsBusiness
		        .GetScreeningCustomerProductList(Customer_Product_list));
		mGridView.setAdapter(myElectronicsAdapter);
		myElectronicsAdapter.notifyDataSetChanged();
		// The height is recomputed after every data change, since it depends on the item count.
		setGridViewHeightBasedOnChildren(mGridView);
		mGridView.setOnItemClickListener(this);
	}

	/**
	 * 计算GridView的高度
	 * 
	 * @param gridView
	 */
	public void setGridViewHeightBasedOnChildren(GridView gridView)
	{
		// 获取GridView对应的Adapter
		ListAdapter listAdapter = gridView.getAdapter();
		// With no adapter the height is left as it is.
		if (listAdapter == null)
		{
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++)
		{ // listAdapter.getCount()返回数据项的数目
			// Each item view is built fresh and measured with width and height both unspecified,
			// since a MeasureSpec of 0 means UNSPECIFIED.
			View listItem = listAdapter.getView(i, null, gridView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			// Every item's height is added, not one per row: four items of 120 px give 480 px.
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		// The sum becomes a fixed layout height in pixels.
		params.height = totalHeight;
		gridView.setLayoutParams(params);
	}

	/***
	 * 初始化UI控件
	 */
	public void initView()
	{
		// The title starts as "删除", which matches is_eidt starting true.
		initTitle();
		title_text.setText(R.string.my_electronics);
		title_right_but.setText("删除");
		mGridView = (GridView) findViewById(R.id.grid);
		add_product_but = (Button) findViewById(R.id.add_product_id);
		drop_down_img = (ImageView) findViewById(R.id.drop_down_img_id);
		next_back = (ImageView) findViewById(R.id.next_back);
		drop_down_img.setOnClickListener(this);
		add_product_but.setOnClickListener(this);
		privilege_text = (TextView) findViewById(R.id.privilege_text);
		layout_menu_left = (LinearLayout) findViewById(R.id.layout_menu_left);
		servicecing_rights_layout = (LinearLayout) findViewById(R.id.servicecing_rights_layout);
		layout_scroll = (ScrollView) findViewById(R.id.layout_scroll);
		panel = (Panel) findViewById(R.id.topPanel);
		// The left menu gets a third of the display width: 360 pixels on a display 1080 pixels
		// wide.
		layout_menu_left.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(
		        windowManager.getDefaultDisplay().getWidth() / 3,
		        ViewGroup.LayoutParams.WRAP_CONTENT));
		gallery = (Gallery) findViewById(R.id.viewpager);
		myElectronicsAdapter = new MyElectronicsAdapter(this);
		pagerAdapter = new PagerAdapter(this, getWindowManager());
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
			        int position, long id)
			{
				// The arrow is shown on the first page and hidden on the last; pages in between
				// leave it as it was. With four pages, position 3 hides it.
				if (position == 0)
				{
					next_back.setVisibility(View.VISIBLE);
				}
				else if (position >= pagerAdapter.getCount() - 1)
				{
					next_back.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
	}

	@Override
	protected void doClickAction(int viewId)
	{
		super.doClickAction(viewId);
		switch (viewId)
		{
			case R.id.add_product_id:
				MobclickAgent.onEvent(this, "MainPage_jiandang_Button");
				qStartActivity(ChooseFirstProductCategoryActivity.class, null);
				break;
			case R.id.drop_down_img_id:
				// The scroll is posted so that it runs on a later pass of the message queue, after
				// the panel has been told to open; it then moves the scroll view to its bottom.
				if (is_open)
				{
					drop_down_img.setImageResource(R.drawable.panel_close);
					Handler mHandler = new Handler();
					panel.setOpen(true, true);
					mHandler.post(new Runnable()
					{
						@Override
						public void run()
						{
							layout_scroll.fullScroll(View.FOCUS_DOWN);
						}
					});
					is_open = false;
				}
				else
				{
					drop_down_img.setImageResource(R.drawable.panel_open);
					gallery.setVisibility(View.GONE);
					panel.setOpen(false, false);
					gallery.setVisibility(View.VISIBLE);
					is_open = true;
				}
				break;
			case R.id.title_left_but:
				finish();
				break;
			case R.id.title_right_but:
				// The first click makes every loaded item editable and relabels the button; the
				// next click clears the flags and restores the label.
				if (is_eidt)
				{
					for (CustomerProduct customerProduct : Customer_Product_list)
					{
						customerProduct.setIs_edit(true);
					}
					myElectronicsAdapter.notifyDataSetChanged();
					is_eidt = false;
					title_right_but.setText("保存");
					break;
				}
				else
				{
					for (CustomerProduct customerProduct : Customer_Product_list)
					{
						customerProduct.setIs_edit(false);
					}
					myElectronicsAdapter.notifyDataSetChanged();
					is_eidt = true;
					title_right_but.setText("删除");
					break;
				}
		}
	}

	/** 添加我的电器成功监听 */
	@Override
	public void OnCreateSuccessListener()
	{
		// Reloads from the database, so a product created elsewhere appears in the grid.
		initCustomerProductData();
	}

	/**
	 * 添加点击事件
	 */
	ClickableSpan clickableSpan = new ClickableSpan()
	{
		@Override
		public void onClick(View widget)
		{
			// Tapping the span opens product verification.
			if (widget instanceof TextView)
			{
				qStartActivity(ProductVerificationActivity.class, null);
			}
		}
	};

	/*** 自动滚动到底 **/
	public static void scrollToBottom(final View scroll, final View inner)
	{
		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one, such as the UI thread.
		Handler mHandler = new Handler();
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (scroll == null || inner == null)
				{
					return;
				}
				// Offset is the content height minus the viewport: inner 1500 and scroll 1000 give
				// 500; inner 800 gives -200, which is clamped to 0.
				int offset = inner.getMeasuredHeight() - scroll.getHeight();
				if (offset < 0)
				{
					offset = 0;
				}
				scroll.scrollTo(0, offset);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	        long id)
	{
		MobclickAgent.onEvent(this, "MainPage_xiangqing_Button");
		current_Product = (CustomerProduct) parent.getItemAtPosition(position);
		// In edit mode any click asks to delete, and the dialog's OK runs deleteProduct on this
		// item.
		if (current_Product.isIs_edit())
		{
			showDeleteProductAlertDialog("确定删除？");
		}
		else
		{
			// A preset item opens the second-level chooser for the last-level category with the
			// same name. The first match wins; with no match nothing opens.
			if (current_Product.isIs_PrecutProductCategory())
			{
				Bundle paramBundle = new Bundle();
				List<ItsProductCategoryInfo> list = t_ProductCategoryDao
				        .selectProductCategoryLastLevel();
				for (int i = 0; i < list.size(); i++)
				{
					if (list.get(i).getName()
					        .equals(current_Product.getPrecutProductCagegoryName()))
					{
						ProjectApplication.current_first_ItsProductCategoryInfo = list
						        .get(i);
						paramBundle
						        .putSerializable("result", (Serializable) list
						                .get(i).getChildren());
						qStartActivity(ChooseSecondProductCategoryActivity.class,
						        paramBundle);
						return;
					}
				}
			}
			else
			{
				Bundle bundle = new Bundle();
				// With no purchase date, the alert's OK opens the calendar, whose choice arrives
				// in timeChange.
				if (TextUtils.isEmpty(current_Product.getPurchaseDate()))
				{
					showAlertDialog("请输入您购买手机的日期");
				}
				else
				{
					// The detail screen gets the server id as "result" and the local id as "Id",
					// and is started with request code 10009.
					bundle.putString("result",
							current_Product.getCustomerProductId());
					bundle.putString("Id",current_Product.getId()+"");
					qStartActivityForResult(MyElectronicsDetialActivity.class,
							bundle, 10009);
				}
			}
		}
	}

	private void deleteProduct()
	{
		// Preset items are not deleted here, but the count and the reload below still run for
		// them.
		if (!current_Product.isIs_PrecutProductCategory())
		{
			// A "0" row was never uploaded, so only the local row is removed. Other rows are
			// unbound on the server first and removed locally when handleJson01 sees success.
			if (current_Product.getSynchronous().equals("0"))
			{
				myElectronicsBusiness.deleteCustomerProduct(current_Product,
				        Customer_Product_list);
			}
			else
			{
				sendUnBindingCustomerProductRequest(current_Product
				        .getCustomerProductId());
			}
		}
		// Counts the whole CustomerProduct table, and at zero edit mode is reset. For a synced row
		// the count is taken before the server replies, so it still includes that row.
		int count = t_CustomerProductDao
		        .selectFormCount("CustomerProduct");
		if (count == 0)
		{
			is_eidt = true;
			title_right_but.setText("删除");
		}
		initCustomerProductData();
	}

	@Override
	public void showAlertDialog(String message)
	{
		// Unlike a plain alert, OK here leads on to the calendar for picking a purchase date.
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				calandarView
				        .showCalandarView(MyElectronicsActivity.this);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 删除商品时的确认对话框
	 * 
	 * @param message
	 */
	public void showDeleteProductAlertDialog(String message)
	{
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				// Runs after dismiss and acts on current_Product as set by the last grid click.
				deleteProduct();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 获取用户设备档案信息接口
	 */
	@Override
	protected void handleJson01(String json)
	{
		super.handleJson01(json);
		System.out.println(json);
		// The dialog is dismissed before parsing, so it closes even when parsing fails; a parse
		// failure is only printed.
		dismissLoadingDialog();
		try
		{
			if (handleDistinguish == 1)
			{
				System.out.println(json);
				CustomerProductList customerproductList = (CustomerProductList) GsonJsonParser
				        .parseStringToObject(json, CustomerProductList.class);

				if (customerproductList.getCustomerProductsData() == null)
				{
					// A reply without product data changes nothing, and the grid is not reloaded.
					return;
				}
				// A non-empty server list replaces every local row of this customer but those not
				// yet uploaded, which are kept and uploaded. An empty list means the server holds
				// nothing yet, so local products are uploaded instead.
				if(!customerproductList.getCustomerProductsData().isEmpty()){
				    // Unsynchronized rows must be read before deleteProductByCustomerId, or they
				    // would be gone before they could be inserted again.
				    List<CustomerProduct> unsynchronized = t_CustomerProductDao
				            .selectCustomerProductListbySynchronous(ProjectApplication.getCustomer_Id());
				    t_CustomerProductDao.deleteProductByCustomerId(ProjectApplication
				            .getCustomer_Id());
				    // 将数据插入到数据库
				    t_CustomerProductDao.inseartCustomerProductList(customerproductList
				            .getCustomerProductsData(), ProjectApplication.getCustomer_Id());
				    for (CustomerProduct product : unsynchronized)
				    {
				        t_CustomerProductDao.inseartCustomerProductLocal(product, ProjectApplication.getCustomer_Id());
				    }
				    UploadCustomerProduct();
				}
				else{
				   // With an empty server list nothing is deleted; local rows are uploaded
				   // instead.
				   UploadCustomerProduct();
				}
			    initCustomerProductData();
			}
			if (handleDistinguish == 3)
			{
				BaseBean baseBean = (BaseBean) GsonJsonParser.parseStringToObject(
				        json, BaseBean.class);
				// The local row is deleted only after the server confirms the unbinding.
				if (baseBean.isSuccess())
				{
					myElectronicsBusiness.deleteCustomerProduct(current_Product,
					        Customer_Product_list);
					initCustomerProductData();
				}
			}
		}
		catch (GsonJsonParser.GosnParseException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 上传我的电器
	 */
	private void UploadCustomerProduct()
	{
		// Reads every local row whatever its customer, assigns the first one to the current
		// customer, and sends it if it is still "0". Only one row goes per call; handleJson02
		// calls this again after each success, so the uploads form a chain.
		List<CustomerProduct> list = t_CustomerProductDao
		        .selectCustomerProductList();
		if (!list.isEmpty())
		{
			t_CustomerProductDao.UpdateProductCustomer(ProjectApplication
			        .getCustomer_Id(), list.get(0).getId());
			if (list.get(0).getSynchronous().equals("0"))
			{
				sendCreateNewRecordRequest(list.get(0));
			}
		}
	}

	/**
	 * 创建我的电器接口
	 */
	@Override
	protected void handleJson02(String json)
	{
		super.handleJson02(json);
		dismissLoadingDialog();
		try
		{
			CreateProductResult createProductResult = (CreateProductResult) GsonJsonParser
			        .parseStringToObject(json, CreateProductResult.class);
			// On failure nothing changes and current_product_id keeps the failed product's id, so
			// sendCreateNewRecordRequest skips that product until a different one has been sent.
			if (createProductResult.isSuccess())
			{
				t_CustomerProductDao.UpdateProductSynchronous("1",
				        createProductResult.getCustomerProductId(),
				        current_product_id);
				Customer_Product_list = t_CustomerProductDao
				        .selectCustomerProductList(ProjectApplication
				                .getCustomer_Id());
				initCustomerProductData();
				myElectronicsAdapter.notifyDataSetChanged();
				// Continues the upload chain with the next first row.
				UploadCustomerProduct();
			}

		}
		catch (GsonJsonParser.GosnParseException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 获取选择的购买时间
	 * 
	 * @param time
	 */
	@Override
	public void timeChange(String time)
	{
		purchaseDate = time;
		// 该商品的过保时间
		String[] sub_date = purchaseDate.split("-");
		int year = Integer.parseInt(sub_date[0]);
		int warrantyto_year = year + 1;
		String warrantyto = String.valueOf(warrantyto_year) + "-" + sub_date[1]
		        + "-" + sub_date[2];
		current_Product.setPurchaseDate(purchaseDate);
		current_Product.setWarrantyTo(warrantyto);
		// Saved before the detail screen opens, because that screen receives only the local Id.
		t_CustomerProductDao.upDateProduct(current_Product);
		Bundle bundle = new Bundle();
		bundle.putString("Id", current_Product.getId() + "");
		qStartActivity(MyElectronicsDetialActivity.class, bundle);
	}

	public Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// 20001 comes from GetDataTask.onPreExecute and 20002 from onPostExecute.
			switch (msg.what)
			{
				case 20001:
					showLoadngDialog();
					break;
				case 20002:
					dismissLoadingDialog();
					initData();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * doInBackground runs on a worker thread and sets Customer_Product_list; onPreExecute and
	 * onPostExecute run on the UI thread and only post messages to handler.
	 */
	private class GetDataTask extends AsyncTask<List<CustomerProduct>, String, List<CustomerProduct>>
	{
		@Override
		protected List<CustomerProduct> doInBackground(List<CustomerProduct>... params)
		{
			if (isLogin())
			{
				Customer_Product_list = t_CustomerProductDao
						.selectCustomerProductList(ProjectApplication
								.getCustomer_Id());
			}
			else
			{
				Customer_Product_list = t_CustomerProductDao
						.selectCustomerProductList();
			}
			return Customer_Product_list;
		}

		@Override
		protected void onPreExecute()
		{
			Message msg = new Message();
			msg.what = 20001;
			handler.sendMessage(msg);
		}

		@Override
		protected void onPostExecute(List<CustomerProduct> result)
		{
			super.onPostExecute(result);
			Message msg = new Message();
			msg.what = 20002;
			handler.sendMessage(msg);
		}

	}
}

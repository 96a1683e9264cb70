/*
 * Lets the user record an appliance's purchase date, invoice picture, model and price, either
 * creating a new local record or editing one looked up by the "Id" extra. onCreate loads any
 * existing record and initView fills the form from it. Clicks arrive in doClickAction: the date
 * button opens a wheel-picker dialog, the picture opens a bottom dialog for camera or gallery, and
 * save validates the form before writing. A new record is inserted locally with synchronous flag
 * "0"; an edit of an unsynced record only updates the database, while a synced one is posted and
 * handleJson01 mirrors it locally on success. onActivityResult turns the captured or chosen image
 * into a bitmap and a Base64 string kept in InvoiceImage.
 */
package com.torvaren.homeapp.electronics;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.MyElectronicsActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.CreateProductResult;
import com.torvaren.homeapp.bean.CustomerProduct;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.db.dao.T_CustomerProductDao;
import com.torvaren.homeapp.db.dao.T_ProductCategoryDao;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.image.ImageDisplay;
import com.torvaren.homeapp.utils.BitmapUtil;
import com.torvaren.homeapp.utils.EditTextUtil;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.utils.ImageUtil;
import com.torvaren.homeapp.utils.TimeUtil;
import com.torvaren.homeapp.utils.ToastUtils;
import com.torvaren.homeapp.utils.UrlUtil;
import com.torvaren.homeapp.utils.Utils;
import com.torvaren.homeapp.widget.ScreenInfo;
import com.torvaren.homeapp.widget.WheelMain;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddProductActivity  extends BaseActivity {
	
	private Button save; //保存
	private EditText model;  //型号
	private EditText price; //价格
	private String fromactivity; //数据来源
	/**
	 * Record being edited, loaded in onCreate; the save branches and handleJson01 replace it with
	 * a fresh object before writing.
	 */
	private CustomerProduct customerProduct; 
	private ImageView take_photo_img;   //拍照
	private String Id; //数据记录Id,当执行修改的时候 Id不为null
	private Button choose_date_but; //日期
	private String InvoiceImage; //发票图片
	private String purchaseDate; //日期
	/**
	 * Created on the first showDialogForPic call and reused afterwards.
	 */
	private Dialog dialogForPic;
	private View popViewForPic ;
	private String product_model; //型号
	private String product_price; //价格
	/**
	 * Request codes that onActivityResult uses to tell a camera result from a gallery result.
	 */
	private final int REQUEST_CODE_FOR_START_CAMERA = 6666;
	private final int REQUEST_CODE_FOR_SELECT_PICTURE = 8888;
	/**
	 * Set just before a request is sent and read in handleJson01, where only value 1 writes the
	 * changes to the local database.
	 */
	private int handleDistinguish = 0;   //请求处理类型判断 1表示执行修改  2表示执行新增
	/**
	 * Set by startCamera and cleared once the camera result is read; being static it is shared by
	 * every instance of this activity.
	 */
	private static File tempFile; // 照片存储文件
	private Uri photoUri;
	private T_CustomerProductDao t_CustomerProductDao;
	private T_ProductCategoryDao t_ProductCategoryDao;
	int curImg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_product_layout);
		ProjectApplication.getInstance().addActivity(this);
		// Both DAOs come from the application-wide database manager, so it must be set up before
		// this activity starts.
		t_CustomerProductDao = ProjectApplication.dbManager.getT_CustomerProductDao();
		t_ProductCategoryDao = ProjectApplication.dbManager.getT_ProductCategoryDao();
		
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
          fromactivity = bundle.getString("fromactivity");  //请求来源
          Id = bundle.getString("Id");  //数据ID
          if(customerProduct == null){
          customerProduct = t_CustomerProductDao.selectCustomerProductById(Id); //根据ID获取数据库数据
          }
          
          // When the lookup finds a record, its values seed the fields so that a save with no
          // edits sends them back unchanged.
          if(customerProduct != null){
          purchaseDate = customerProduct.getPurchaseDate();  //购机日期
          InvoiceImage = customerProduct.getInvoiceImage(); //发票图片
          
       	  product_model = customerProduct.getModel();//型号
          product_price = customerProduct.getPriceRangeId();//价格
          }
		}
		
		initView();
	}

	/**
	 * Binds the views and routes the date button, picture and save button to doClickAction; in
	 * edit mode it also fills the form from the loaded record.
	 */
	public void initView() {
		initTitle();
		title_text.setText("添加电器");
		title_text_right.setText("(4/4)");
		choose_date_but = (Button) findViewById(R.id.choose_date_but);
		take_photo_img = (ImageView) findViewById(R.id.take_photo_img);
		model = (EditText) findViewById(R.id.model);
		price = (EditText) findViewById(R.id.price);
		save = (Button) findViewById(R.id.save);
		choose_date_but.setOnClickListener(this);
		take_photo_img.setOnClickListener(this);
		save.setOnClickListener(this);
		EditTextUtil.addTextChangedListener(model, this);
		EditTextUtil.addTextChangedListener(price, this);
		EditTextUtil.EditTextCursorVisible(model);
		EditTextUtil.EditTextCursorVisible(price);
		if(customerProduct != null){ // 存在本地数据 修改数据回显
			choose_date_but.setText("购机日期: "+customerProduct.getPurchaseDate());
			choose_date_but.setTextColor(Color.parseColor("#f06d00"));
        	choose_date_but.setBackgroundResource(R.drawable.addproduct_button_back_yes);
        	purchaseDate = customerProduct.getPurchaseDate(); //购买时间
        	// A locally stored Base64 invoice image is decoded directly; otherwise the image is
        	// loaded from a server URL built from the product id, with choose_picture_no as the
        	// placeholder.
        	if(customerProduct.getInvoiceImage() != null ){
        		take_photo_img.setImageBitmap(BitmapUtil.base64ToBitmap(customerProduct.getInvoiceImage())); //发票图片
        	}else{
        		//发票图片
        		String url=UrlUtil.getUploarldImageUrl(customerProduct.getCustomerProductId());
        		ImageDisplay.displaytwo(take_photo_img, url, ProjectApplication.CACHE_DIR, R.drawable.choose_picture_no);
        		
        	}
            if(customerProduct.getModel() != null){
            	model.setText(customerProduct.getModel()); //产品型号
            }
            if(customerProduct.getPriceRangeId() != null){
            	price.setText(customerProduct.getPriceRangeId()); //型号金额
            }
	  }
	}
	   
	/**
	 * Posts the record's ids with the current form values to Urls.CreateProductInfo; setting
	 * handleDistinguish to 1 makes handleJson01 write the same values locally after the server
	 * accepts them.
	 */
	public void sendUpdateRecordRequest(){
		showLoadngDialog();
    	this.handleDistinguish = 1;
    	HttpRequestParamManager params = new HttpRequestParamManager();
    	     params.add("CustomerProductId",customerProduct.getCustomerProductId());
    	     params.add("BrandId", customerProduct.getBrandId());
    	     params.add("ProductCategoryId", customerProduct.getItsProductCategoryId());
    	     params.add("Model",model.getText().toString());
    	     params.add("PriceRangeId", price.getText().toString());
    	     params.add("PurchaseDate",purchaseDate);
    	     // Serial number fields are always sent empty; only the invoice image carries picture
    	     // data.
    	     params.add("SerialNumber", "");
    	     params.add("SerialNumberImage","");
    	     params.add("CustomerId", ProjectApplication.getCustomer_Id());
    	     params.add("SerialNumberImageType","jpg");
    	     params.add("InvoiceImageType","jpg");
    	     params.add("InvoiceImage",InvoiceImage);
      HttpRequest request = new HttpRequest(Urls.CreateProductInfo,params,taskListener);
           request.sendPostRequest(AddProductActivity.this);
	}
	
	/**
	 * Same request as sendUpdateRecordRequest plus the device IMEI; handleDistinguish 2 means a
	 * successful reply only finishes the activity without touching the local database.
	 */
	public void sendCreateRecordRequest(){
		showLoadngDialog();
    	this.handleDistinguish = 2;
    	// Reading the device id goes through TelephonyManager and needs the phone-state
    	// permission, otherwise getDeviceId throws a SecurityException.
    	TelephonyManager tManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);   
        String imei = tManager.getDeviceId();
    	HttpRequestParamManager params = new HttpRequestParamManager();
    	     params.add("CustomerProductId",customerProduct.getCustomerProductId());
    	     params.add("BrandId", customerProduct.getBrandId());
    	     params.add("ProductCategoryId", customerProduct.getItsProductCategoryId());
    	     params.add("Model",model.getText().toString());
    	     params.add("PriceRangeId", price.getText().toString());
    	     params.add("PurchaseDate",purchaseDate);
    	     params.add("SerialNumber", "");
    	     params.add("SerialNumberImage","");
    	     params.add("CustomerId", ProjectApplication.getCustomer_Id());
    	     params.add("SerialNumberImageType","jpg");
    	     params.add("InvoiceImageType","jpg");
    	     params.add("InvoiceImage",InvoiceImage);
    	     params.add("IMEI",imei);
         HttpRequest request = new HttpRequest(Urls.CreateProductInfo,params,taskListener);
         request.sendPostRequest(AddProductActivity.this);
	}
	
	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		switch (viewId) {
		case R.id.choose_date_but: 
      		// A record that carries service contract data keeps its purchase date fixed;
      		// getServiceContractsData must not return null here.
      		if(customerProduct != null && !customerProduct.getServiceContractsData().isEmpty()){
          	    ToastUtils.showToastShort(AddProductActivity.this,"Vip档案不能修改购机日期");
        	    return ;
            }
            showCalandarView(AddProductActivity.this);
			break;
		case R.id.take_photo_img: //拍照上传
			showDialogForPic(1);
			break;
		// The dialog is dismissed after the camera or gallery intent is launched, so its buttons
		// cannot fire twice.
		case R.id.dialog_get_pic_btn_start_camera://拍照
			startCamera();
			 dialogForPic.dismiss();
			break;
		case R.id.dialog_get_pic_btn_select:  // 从相册选择
			selectPictrue();
			dialogForPic.dismiss();
			break;
		case R.id.title_left_but:
			finish();
			break;
		case R.id.save:
		  // The purchase date is required, while price and model may be empty but are capped at 10
		  // and 20 characters; for example an 11-character price such as "12345678901" is rejected
		  // before anything is saved.
		  if(TextUtils.isEmpty(purchaseDate)){
			  ToastUtils.showToastShort(AddProductActivity.this, R.string.please_choose_pushdate);
		 }else{
			 String price_str=price.getText().toString();
			   if(!TextUtils.isEmpty(price_str)&&price_str.length() >10){
				   ToastUtils.showToastShort(AddProductActivity.this, R.string.price_not_pattern);
				   return;
			   }
			   String model_str=model.getText().toString();
			   if(!TextUtils.isEmpty(model_str)&&model_str.length() >20){
				   ToastUtils.showToastShort(AddProductActivity.this, R.string.model_not_pattern);
				   return;
			   }
			 // A null Id means no record was passed in, so the form creates a new one.
			 if(Id == null){ // 新增操作
				    customerProduct = new CustomerProduct();
					// The new record's id is the current millisecond timestamp as a string.
					customerProduct.setCustomerProductId(System.currentTimeMillis()+"");  //设置ID
					// Category and brand come from static fields of ProjectApplication; if either
					// is null this line throws a NullPointerException before any insert.
					customerProduct.setItsProductCategoryId(ProjectApplication.current_last_ItsProductCategoryInfo.getRow_id()+"");  // 获取设备类型id
					customerProduct.setBrandId(ProjectApplication.current_BrandInfo.getRow_id()+"");//品牌ID
					customerProduct.setPurchaseDate(purchaseDate);
					customerProduct.setInvoiceImage(InvoiceImage);  
                    customerProduct.setInvoiceImageType(".jpg");
					customerProduct.setModel(model.getText().toString()); //设置型号
					customerProduct.setPriceRangeId(price.getText().toString()); //设置价格
					customerProduct.setSynchronous("0");  //设置同步方式 0 ：代办同步到服务器  1：同步到服务器
					t_CustomerProductDao.inseartCustomerProductLocal(customerProduct,ProjectApplication.getCustomer_Id()); // 添加到数据库中
					
					// Without a source, a logged-in user's record is pushed through
					// MyElectronicsActivity.instance, which must exist, and the creation listener
					// is then notified.
					if(fromactivity == null){ //没有来源参数
						if(this.isLogin()){
						   MyElectronicsActivity.instance.sendCreateNewRecordRequest(customerProduct);
						}
						ProjectApplication.createProductManagerLister.CreateproductSuccess(); //添加电器结束
					}else{  //有来源参数
						   //跳转页面为 我的电器
					       Bundle bundle = null;
					       if(this.isLogin()){
					    	  bundle = new Bundle();
							  bundle.putSerializable("result", customerProduct);
						   }
						   qStartActivity(MyElectronicsActivity.class, bundle);
					}
					// Runs after the insert in both branches, so the add flow always ends here.
					ProjectApplication.getInstance().exit();
				}else{  //修改操作
					// getSynchronous must be non-null; "0" marks a record not yet on the server,
					// so only the local row is updated.
					if(customerProduct.getSynchronous().equals("0")){ //根据同步状态进行判断：没有同步到服务器  只更新本地数据
						// The fresh object carries only the editable fields and UpdateProduct
						// applies them to the row with this Id.
						customerProduct = new CustomerProduct();
						customerProduct.setInvoiceImage(InvoiceImage);
						customerProduct.setInvoiceImageType("jpg");
						customerProduct.setPurchaseDate(purchaseDate);
						customerProduct.setModel(model.getText().toString());
						customerProduct.setPriceRangeId(price.getText().toString()); //设置价格
						t_CustomerProductDao.UpdateProduct(customerProduct, Id);
						// Result code 1001 is also what handleJson01 returns after a successful
						// server update, so the caller sees one code for both edit paths.
						setResult(1001);
						this.finish();
						}else{ //同步到服务器 执行修改请求
						this.sendUpdateRecordRequest();
						}
				}
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleJson01(String json) {
		super.handleJson01(json);
		this.dismissLoadingDialog();
			try {
				CreateProductResult createProductResult = (CreateProductResult) GsonJsonParser.parseStringToObject(json, CreateProductResult.class);
				if(createProductResult.isSuccess()){
						if(handleDistinguish == 1){  //修改操作
							customerProduct = new CustomerProduct();
							customerProduct.setInvoiceImage(InvoiceImage);
							customerProduct.setInvoiceImageType("jpg");
							customerProduct.setPurchaseDate(purchaseDate);
							customerProduct.setModel(model.getText().toString());
							customerProduct.setPriceRangeId(price.getText().toString()); //设置价格
							t_CustomerProductDao.UpdateProduct(customerProduct, Id);
						}
					     this.setResult(1001);
				         this.finish();
				}else{
					ToastUtils.showToastLong(AddProductActivity.this, createProductResult.getFailureReasion());
				}
			} catch (GsonJsonParser.GosnParseException e) {
				e.printStackTrace();
			}
	}
		
	// 拍照及相册回调处理
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			Bitmap tempBitmap = null;
			try{
			if (requestCode == REQUEST_CODE_FOR_START_CAMERA) { // 拍照
				// tempFile is only set by startCamera; when it is null the captured photo cannot
				// be located and the user is asked to retry.
				if (tempFile == null) {
					ToastUtils.showToastShort(AddProductActivity.this,"操作失败,请重试...");
					MobclickAgent.onEvent(this, "cameraException");
					return;
				}
				String path = tempFile.getPath();
				// Cleared at once so a later result cannot reuse the same file.
				tempFile = null;
				// Camera photos are loaded at a requested size of 300 by 300, gallery pictures at
				// 200 by 200.
				tempBitmap = ImageUtil.getSizedBitmap(300, 300, path);
			} else if (requestCode == REQUEST_CODE_FOR_SELECT_PICTURE) { // 相册选择
				if (data == null) {
					MobclickAgent.onEvent(this, "selectImagesException");
					ToastUtils.showToastShort(AddProductActivity.this,"操作失败,请重试...");
					return;
				}
				photoUri = data.getData();
				try{
					ContentResolver cr = this.getContentResolver();
					// Rejects content whose MIME type is unknown or not accepted by
					// Utils.isImageFormat, before any decoding.
					if(cr.getType(photoUri) == null || !Utils.isImageFormat(cr.getType(photoUri))){
						ToastUtils.showToastShort(AddProductActivity.this,"操作失败,请重试...");
						return;
					}
					Cursor cursor = this.getContentResolver().query(photoUri, null, null, null, null);
					cursor.moveToFirst();
					String path = "";
					try {
						// Reads the file path from the data column; where the provider has none the
						// path stays empty and the picture is read from the provider's stream.
						path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					} catch (Exception e) {
					}
					cursor.close();
					// A real file path is decoded from disk; otherwise the picture is read through
					// the content resolver's stream.
					if(!TextUtils.isEmpty(path)){
						tempBitmap = ImageUtil.getSizedBitmap(200, 200, path);
					}else{
						 InputStream in = cr.openInputStream(photoUri);
						 tempBitmap = ImageUtil.getSizedBitmap(200, 200, in);
					}
				}catch(Exception e){
					e.printStackTrace();
					ToastUtils.showToastShort(AddProductActivity.this,"操作失败,请重试...");
					return;
				}
				// Even after a bitmap is decoded, a URI with no path aborts without storing the
				// image.
				String fileUrl = photoUri.getPath();
				if (fileUrl == null) {
					ToastUtils.showToastShort(AddProductActivity.this,  "操作失败,请重试...");
					return;
				}
				if (!fileUrl.endsWith(".jpg") && !fileUrl.endsWith(".png") && !fileUrl.endsWith(".jpeg") && !fileUrl.startsWith("/mnt/")) {
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor actualimagecursor = managedQuery(photoUri, proj, null, null, null);
					if (actualimagecursor == null) {
						ToastUtils.showToastShort(AddProductActivity.this, "操作失败,请重试...");
						return;
					}

					int actual_image_column_index = actualimagecursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

					actualimagecursor.moveToFirst();
					actualimagecursor.getString(actual_image_column_index);
				}
			}

			// A null bitmap means decoding failed for either source, so the user is asked to
			// retry.
			if (tempBitmap == null) {
				ToastUtils.showToastShort(AddProductActivity.this, "操作失败,请重试...");
			} else {
				
				// The Base64 string is what the save button stores locally or posts as
				// InvoiceImage; the preview shows the same bitmap.
				InvoiceImage=ImageUtil.base64Photo(tempBitmap);
					take_photo_img.setImageBitmap(tempBitmap);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	}
		
		//选择日期
		public void showCalandarView(Context context){
			   View timepickerview = LayoutInflater.from(context).inflate(R.layout.timepicker, null);
		       ScreenInfo screenInfo = new ScreenInfo((Activity) context);
	           final WheelMain wheelMain = new WheelMain(timepickerview);
	           wheelMain.screenheight = screenInfo.getHeight();
	           Calendar c = Calendar.getInstance();
	       	   if(!TextUtils.isEmpty(purchaseDate)){
	       		   // purchaseDate is expected as year-month-day joined by '-'; the month is
	       		   // reduced by 1 because the picker takes zero-based months like Calendar.MONTH,
	       		   // so a stored month 3 becomes 2.
	       		   String[] time = purchaseDate.split("-");
	       		   int year = Integer.parseInt(time[0]);
	    		   int month = Integer.parseInt(time[1]);
	    		   int day = Integer.parseInt(time[2]);
	    		   wheelMain.initDateTimePicker(year, month-1, day);
	       	   }else{ 
	    		   int year = c.get(Calendar.YEAR);
	    		   int month = c.get(Calendar.MONTH);
	    		   int day = c.get(Calendar.DATE);
	      		   wheelMain.initDateTimePicker(year, month, day);
	       	   }
	          new AlertDialog.Builder(context)
				.setTitle("选择时间")
				.setView(timepickerview)
				.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							// The picker's text is parsed with the same yyyy-MM-dd pattern that is
							// later stored and sent to the server.
							Date date = TimeUtil.getTimeFromString(wheelMain.getTime(), "yyyy-MM-dd");
							if(date.after(new Date())){
								 ToastUtils.showToastShort(context, "对不起购机日期不能选择未来时间");
							}else{
								// Only an accepted date reaches purchaseDate, which the save
								// button checks before saving.
								AddProductActivity.this.purchaseDate = wheelMain.getTime();
								choose_date_but.setText("购机日期: "+wheelMain.getTime());
								choose_date_but.setTextColor(Color. parseColor("#f06d00"));
					          	choose_date_but.setBackgroundResource(R.drawable.addproduct_button_back_yes);
								dialog.dismiss();
							}
						
						}
					})
				.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							dialog.dismiss();
						}
					}).show();
		    }
		
		/**
		 * Shows a full-width bottom dialog whose camera and gallery buttons are handled by
		 * doClickAction; the view and dialog are built on the first call only.
		 */
		private void showDialogForPic(int index) {
			curImg = index;
			if(dialogForPic == null){
				popViewForPic = getLayoutInflater()
						.inflate(R.layout.dialog_get_pic, null);
				popViewForPic.findViewById(R.id.dialog_get_pic_btn_start_camera).setOnClickListener(this);
				popViewForPic.findViewById(R.id.dialog_get_pic_btn_select).setOnClickListener(this);
				dialogForPic = new Dialog(this, R.style.CustomDialog);
				dialogForPic.setCanceledOnTouchOutside(true);
				dialogForPic.setContentView(popViewForPic);
				Window window = dialogForPic.getWindow();
				window.setWindowAnimations(R.style.mypopwindow_doctor_office_anim_style);
				WindowManager.LayoutParams wml= window.getAttributes();
		        wml.width = WindowManager.LayoutParams.MATCH_PARENT;
				wml.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wml.gravity = Gravity.BOTTOM ;
			} 
			dialogForPic.show();
		}
		
		/**
		 * 用相机启动
		 */
		private void startCamera() {
			// Needs mounted external storage; the photo goes into DCIM/Camera under a name
			// formatted from the current time, and a missing card only shows a toast.
			try {
				String status = Environment.getExternalStorageState();
				if (status.equals(Environment.MEDIA_MOUNTED)) {
					File dataDir = Environment.getExternalStorageDirectory();
					File myDir = new File(dataDir, "/DCIM/Camera");
					myDir.mkdirs();

					String mDirectoryName = dataDir.toString() + "/DCIM/Camera";
					// 获取手机SD卡路径
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd-hhmmss", Locale.SIMPLIFIED_CHINESE);
					tempFile = new File(mDirectoryName, sdf.format(new Date())
							+ ".jpg");
					// An existing file with the same name is deleted so the camera writes a fresh
					// one.
					if (tempFile.isFile()) {
						tempFile.delete();
					}

					Uri imageFile = Uri.fromFile(tempFile);

					Intent cameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// EXTRA_OUTPUT makes the camera write the full image to tempFile, which is why
					// onActivityResult reads the file and not the returned intent.
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFile);
					startActivityForResult(cameraIntent, REQUEST_CODE_FOR_START_CAMERA);
				}else{
					ToastUtils.showToastShort(AddProductActivity.this,"请插入存储卡");
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.showToastShort(AddProductActivity.this, "拍照程序启动失败!");
			}
		}
		
		/**
		 * 选择图片
		 */
		private void selectPictrue() {
			try {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				startActivityForResult(intent, REQUEST_CODE_FOR_SELECT_PICTURE);
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.showToastShort(AddProductActivity.this,
						"图片文件查看程序启动失败!");
			}

		}

}

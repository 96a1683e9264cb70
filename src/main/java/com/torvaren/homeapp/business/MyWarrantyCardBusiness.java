/*
 * Shows a warranty card in a full-screen dialog and fills its fields from a MyWarrantyCardBean.
 * The constructor takes the brand and customer DAOs from ProjectApplication.dbManager and loads
 * the current customer. showDialogForPic inflates the layout and builds the dialog only on its
 * first call, then reuses it. initData writes into the TextViews found there, so showDialogForPic
 * must run first or those fields are still null.
 */
package com.torvaren.homeapp.business;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.Customer;
import com.torvaren.homeapp.bean.MyWarrantyCardBean;
import com.torvaren.homeapp.db.dao.T_BrandDao;
import com.torvaren.homeapp.db.dao.T_CustomerDao;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyWarrantyCardBusiness {
	private Activity activity;
	private Dialog dialogForPic;//显示保修卡的dialog
	private View popViewForPic;//保修卡的布局
		
	private ImageView close_card;
	private TextView name;
	private TextView brand_name;
	private TextView productcategory_name;
	private TextView model_name;
	private TextView warranty_period;
	
	private T_BrandDao t_BrandDao;
	private T_CustomerDao t_CustomerDao;
	private Customer mCustomer;
	public MyWarrantyCardBusiness(Activity activity){
		this.activity = activity;
		t_BrandDao = ProjectApplication.dbManager.getT_BrandDao();
		t_CustomerDao = ProjectApplication.dbManager.getT_CustomerDao();
		// The customer is looked up once, by ProjectApplication.getCustomer_Id() at construction
		// time.
		mCustomer = t_CustomerDao.selectCustomerByCustomerId(ProjectApplication.getCustomer_Id());
	}
	/**
	 * 显示保修卡dialog
	 */
	public void showDialogForPic(){
		// The first call inflates the layout and wires the views; later calls skip this block and
		// reshow the same dialog, so the text set by initData stays in place.
		if(dialogForPic==null){
			//初始化 保修卡dialog
			popViewForPic = activity.getLayoutInflater().inflate(R.layout.warranty_card_layout, null);
			close_card = (ImageView) popViewForPic.findViewById(R.id.close_card);
			name = (TextView) popViewForPic.findViewById(R.id.name);
			
			brand_name = (TextView) popViewForPic.findViewById(R.id.brand_name);
			productcategory_name= (TextView) popViewForPic.findViewById(R.id.productcategory_name);
			model_name = (TextView) popViewForPic.findViewById(R.id.model_name);
			warranty_period= (TextView) popViewForPic.findViewById(R.id.warranty_period);
			
			
			dialogForPic = new Dialog( activity, R.style.CustomDialogs);// 创建自定义样式dialog
			// Tapping outside the card dismisses it, just as the close icon does.
			dialogForPic.setCanceledOnTouchOutside(true);
			dialogForPic.setContentView(popViewForPic);
			// 重新设置Dialog 尺寸

			Window window = dialogForPic.getWindow();
			window.setWindowAnimations(R.style.dialog_anim_style_v14);
			// The size and bottom gravity are written into the window's attribute object.
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			params.gravity = Gravity.BOTTOM;
			
			//关闭保修卡
			close_card.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Dismissing keeps the dialog and its views, so the next showDialogForPic call
					// reuses them.
					dialogForPic.dismiss();		
				}
			});
			
		}
		dialogForPic.show();	
	}	
	
	/**
	 * 显示数据
	 * @param mMyWarrantyCardBean
	 */
	public void initData(MyWarrantyCardBean mMyWarrantyCardBean){
		// The brand name is queried by id through T_BrandDao on every call.
		brand_name.setText(t_BrandDao.selectBrandInfoById(mMyWarrantyCardBean.getBrandId()).getName());
		name.setText(mMyWarrantyCardBean.getCode());
		productcategory_name.setText(mMyWarrantyCardBean.getItsProductCategory());
		model_name.setText(mMyWarrantyCardBean.getModel());
		
		// Expiry text such as "yyyy/MM/dd HH:mm" becomes "yyyy-MM-dd HH:mm" so it fits the pattern
		// below, which reads the date and leaves whatever time follows it.
		String reformedDate = mMyWarrantyCardBean.getExpireTime().replace("/", "-");// 把时间中的/换成-
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 把字符串转换成日期类型
		Date date = null;
		try {
			date = df.parse(reformedDate);
		} catch (ParseException e) {
			// A failed parse only prints the stack trace, and date stays null.
			e.printStackTrace();
		}
		// Shows the date only, in the device's default locale; the time part is dropped. Text that
		// holds no date is shown as it came.
		DateFormat displayFormat = DateFormat.getDateInstance();
		String expireTime = date == null ? mMyWarrantyCardBean.getExpireTime() : displayFormat.format(date);
		
		warranty_period.setText(expireTime);
	}
}

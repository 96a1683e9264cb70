/*
 * Shows one dialog row with a product category label and a button holding a phone number, and
 * calls that number when the button is tapped. The constructor stores its inputs and creates the
 * category DAO, then initView inflates and sizes the layout before setData fills the texts and
 * attaches the click handler. With no mapping, a fixed out-of-warranty label, the default number
 * and the default background are used.
 */
package com.torvaren.homeapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvaren.homeapp.MainActivity;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.BrandInfo;
import com.torvaren.homeapp.bean.BrandProductCategoryMapping;
import com.torvaren.homeapp.db.dao.T_ProductCategoryDao;
import com.umeng.analytics.MobclickAgent;

public class PhoneView extends LinearLayout {

	private Button phone_image;
	private Context context;
	private Dialog dialog;
	private TextView productCategory_name;
	private BrandProductCategoryMapping brandProductCategoryMappings;
	private RelativeLayout phone_view_layout;
	private T_ProductCategoryDao t_ProductCategoryDao;
	private BrandInfo current_brandInfo;

	/**
	 * All fields must be assigned before initView runs, because initView and setData read the
	 * mapping, the brand, the context and the dialog.
	 */
	public PhoneView(Context context, Dialog dialog,BrandProductCategoryMapping brandProductCategoryMapping,BrandInfo brandInfo) {
		super(context);
		this.context = context;
		this.dialog = dialog;
		this.brandProductCategoryMappings = brandProductCategoryMapping;
		this.current_brandInfo = brandInfo;
		this.t_ProductCategoryDao = new T_ProductCategoryDao(context);
		initView();
	}

	public void initView() {
		View baoxiuView = LayoutInflater.from(getContext()).inflate(
				R.layout.phone_view, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		phone_view_layout = (RelativeLayout) baoxiuView.findViewById(R.id.phone_view_layout);
		phone_image = (Button) baoxiuView.findViewById(R.id.phone_view_btn);
		productCategory_name = (TextView) baoxiuView.findViewById(R.id.productCategory_name);
		// The button is half the display width, read from the static window manager on
		// MainActivity, and is centred vertically in the row.
		RelativeLayout.LayoutParams params_one = new RelativeLayout.LayoutParams(
				MainActivity.windowManager.getDefaultDisplay().getWidth() / 2,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params_one.addRule(RelativeLayout.CENTER_VERTICAL);
		if (brandProductCategoryMappings!=null) {
			t_ProductCategoryDao.getProductCategoryNameById(brandProductCategoryMappings.getProductCategoryId()+"");
		} else {// 没有品牌品类映射时使用默认背景
			phone_view_layout.setBackgroundResource(R.drawable.my_phone_back);
		}
		phone_image.setLayoutParams(params_one);
		addView(baoxiuView, layoutParams);
		setData();
	}

	public void setData() {
		if (brandProductCategoryMappings!=null) {
			String name=t_ProductCategoryDao.getProductCategoryNameById(brandProductCategoryMappings.getProductCategoryId()+"");
			productCategory_name.setText(name);
			// A null or empty mapping number falls back to the brand's phone, so the brand must be
			// non-null whenever the mapping has no number.
			if (!TextUtils.isEmpty(brandProductCategoryMappings.getPhoneNo())) {
				phone_image.setText(brandProductCategoryMappings.getPhoneNo());
			}else {
				phone_image.setText(current_brandInfo.getPhone());
			}
		}else {
			productCategory_name.setText("保外维修");   //增加保外维修项
			phone_image.setText(context.getString(R.string.default_phone_number));
		}
		phone_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 拨打按钮上显示的电话号码
				MobclickAgent.onEvent(context, "MainPage_baoxiu_Button");
				dialog.dismiss();
				// Dials whatever text the button shows, so text 12345 gives the URI tel:12345;
				// ACTION_CALL places the call directly, after the dialog has been dismissed.
				Intent callIntent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + phone_image.getText().toString()));
				context.startActivity(callIntent);
			}

		});
	}

}

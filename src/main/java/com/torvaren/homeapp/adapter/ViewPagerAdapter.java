/*
 * Pages a fixed list of guide views in a ViewPager, adding each view when instantiated and
 * removing it when destroyed. On the last page it shows or hides a start link according to
 * is_visible, which setIs_visible must set before that page is instantiated. Tapping the link
 * records a local product for this device and marks the guide as seen in shared preferences. It
 * then opens MainActivity and finishes the current activity.
 */
package com.torvaren.homeapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Paint;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.torvaren.homeapp.MainActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.BrandInfo;
import com.torvaren.homeapp.bean.CustomerProduct;
import com.torvaren.homeapp.db.dao.T_BrandDao;
import com.torvaren.homeapp.db.dao.T_CustomerProductDao;
import com.torvaren.homeapp.db.dao.T_ProductCategoryDao;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	//界面列表
	private List<View> views;
	private Activity activity;
	public TextView mStartMain;
	/**
	 * Read only when the last page is instantiated, so changing it later does not affect a page
	 * already created.
	 */
	private boolean is_visible=false;
	private T_CustomerProductDao t_CustomerProductDao;
	private T_BrandDao t_BrandDao;
	private T_ProductCategoryDao t_ProductCategoryDao;
	private static final String SHAREDPREFERENCES_NAME = "first_pref";

	public ViewPagerAdapter (List<View> views,Activity activity){
		this.views = views;
		this.activity = activity;
		t_CustomerProductDao = new T_CustomerProductDao(activity);
		t_BrandDao = new T_BrandDao(activity);
		t_ProductCategoryDao = new T_ProductCategoryDao(activity);
	}
	public void setIs_visible(boolean is_visible){
		this.is_visible = is_visible;
	}
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View container) {
		
	}

	@Override
	public int getCount() {
		if (views != null)
		{
			return views.size();
		}
		return 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
        //如果到了最后一页
		if (position == views.size() - 1){
			// The link is looked up in the container after the last page's view has been added to
			// it.
			mStartMain = (TextView) container.findViewById(R.id.iv_start_main);
			mStartMain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
			if(is_visible){
				mStartMain.setVisibility(View.VISIBLE);
			}else{
				mStartMain.setVisibility(View.GONE);
			}
			if (mStartMain != null){
				mStartMain.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v){
						// The steps run in this order because goHome finishes the activity, so the
						// product insert and the preference write happen before leaving.
						CreateDefaultProduct();
						//设置已经引导
						setGuided();
						goHome();
					}
				});
			}
		}
		return views.get(position);
	}
	/**
	 * Matches Build.BRAND against local brand records, mapping any brand containing htccn_chs to
	 * htc. A product is inserted for the current customer only when at least one brand matches,
	 * using the first match's row id and the category found by name. The product id is the current
	 * time in milliseconds as text.
	 */
	public void CreateDefaultProduct(){
		String brand =  Build.BRAND;
		String model = Build.MODEL;
		String productCategoryId = t_ProductCategoryDao.getProductCategoryIdbyName("智能手机");
		CustomerProduct customerProduct = new CustomerProduct();
		customerProduct.setCustomerProductId(System.currentTimeMillis() + "");
		customerProduct.setItsProductCategoryId(productCategoryId);
		if(brand.contains("htccn_chs")){
			brand = "htc";
		}
		List<BrandInfo> list = t_BrandDao.selectBrandsListbyInput(brand);
		if (!list.isEmpty()) {
			customerProduct.setBrandId(list.get(0).getRow_id() + "");
		}
		customerProduct.setInvoiceImage("");
		customerProduct.setInvoiceImageType(".jpg");
		customerProduct.setModel(model);
		customerProduct.setSynchronous("0");
		if (!list.isEmpty()) {
			t_CustomerProductDao.inseartCustomerProductLocal(customerProduct,
					ProjectApplication.getCustomer_Id());
		}
	}
	
	/**
	 * Scans all brands in order and returns the first whose name contains the given text. With no
	 * match it returns the last brand examined, or null for an empty list.
	 */
	public BrandInfo getBrandInfo(String brand){
		List<BrandInfo>list=t_BrandDao.selectBrandInfoList();
		
		int i=0;
		int num=list.size();
		BrandInfo brandinfo=null;
		
 		while(i<num){
			brandinfo=list.get(i);
			if(list.get(i).getName().contains(brand)){
				
				return brandinfo;
				
			}
			i++;
		}


return brandinfo;
		
		
	
	}
	
	private void goHome(){
		// 跳转
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * 方法描述：setGuided方法, 设置已经引导过了，下次启动不用再次引导
	 */
	private void setGuided(){
		// The flag is stored as isFirstIn in the private first_pref file. commit writes it
		// synchronously, before goHome starts the next activity.
		SharedPreferences preferences = activity.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// 存入数据
		editor.putBoolean("isFirstIn",false);
		editor.commit();
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's object is the view itself, so the view returned by instantiateItem is
		// matched by identity.
		return view == object;
	}


	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
	@Override
	public void startUpdate(View container) {
		
	}
}

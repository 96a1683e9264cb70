/*
 * Turns a list of CustomerProduct records into grid cells, one per record. Records flagged as a
 * precut category show only a category image and name. Other records query the brand, category and
 * brand-category mapping tables on each bind to pick a logo, a warranty badge and the category
 * name. Edit mode adds a shake animation and a delete icon. A second list of Item objects and the
 * NULL_ITEM sentinel serve OptimizeGridView through getItems/setItems; getView never reads that
 * list. setData must be called before the adapter is attached, because list starts out null.
 */
package com.torvaren.homeapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.BrandInfo;
import com.torvaren.homeapp.bean.BrandProductCategoryMapping;
import com.torvaren.homeapp.bean.CustomerProduct;
import com.torvaren.homeapp.db.dao.T_BrandDao;
import com.torvaren.homeapp.db.dao.T_BrandProductCategoryMappingDao;
import com.torvaren.homeapp.db.dao.T_ProductCategoryDao;
import com.torvaren.homeapp.utils.ProductCategoryUtil;
import com.torvaren.homeapp.utils.TimeUtil;
import com.torvaren.homeapp.widget.OptimizeGridView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的家电记录adapter
 */
public class MyElectronicsAdapter extends BaseAdapter implements OptimizeGridView.OptimizeGridAdapter<MyElectronicsAdapter.Item> {
	private List<CustomerProduct> list; //我的家电数据列表
	private Context mContext;
	/**
	 * Shared sentinel for empty grid slots. isNullItem matches it by reference, so a new Item with
	 * equal fields is not the null item.
	 */
	public static Item NULL_ITEM = new Item();
	
	/**
	 * Scratch value written during getView. It holds only the day count from the most recent bind
	 * and is shared by all rows.
	 */
	private int dycount;
	/**
	 * Kept apart from list. Only getItems and setItems read or replace it.
	 */
	private List<Item> mItems = new ArrayList<Item>();  //拖动区域数据
	private T_ProductCategoryDao t_ProductCategoryDao;  //产品分类数据操作类
	private T_BrandDao t_BrandDao; //品牌信息数据操作类
	private T_BrandProductCategoryMappingDao t_BrandProductCategoryMappingDao; //品牌产品分类映射数据操作类
	
	/**
	 * The three DAOs come from ProjectApplication.dbManager, so it must be set up before this
	 * adapter is built.
	 */
	public MyElectronicsAdapter(Context context){
		this.mContext = context;
		t_ProductCategoryDao=ProjectApplication.dbManager.getT_ProductCategoryDao();
		t_BrandDao=ProjectApplication.dbManager.getT_BrandDao();
		t_BrandProductCategoryMappingDao=ProjectApplication.dbManager.getT_BrandProductCategoryMappingDao();
	}

	/**
	 * Stores the caller's list reference and does not call notifyDataSetChanged. The caller must
	 * refresh the view after swapping data.
	 */
	public void setData(List<CustomerProduct> list_CustomerProduct ){
		list = list_CustomerProduct;
	}

	/**
	 * Throws a NullPointerException if setData has not been called yet.
	 */
	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * The position doubles as the id, so ids are not stable when the list is reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_electronics_item, null);
			holder = new ViewHolder();
			holder.product_image_layout = (RelativeLayout) convertView.findViewById(R.id.product_image_layout);
			holder.brand_img = (ImageView) convertView.findViewById(R.id.icon);
			holder.brandName = (TextView) convertView.findViewById(R.id.text);
			holder.delete_icon = (ImageView) convertView.findViewById(R.id.delete_icon);
			View press = convertView.findViewById(R.id.press);
			// Visibility is forced only when the row is first inflated. Recycled rows keep
			// whatever visibility they already had.
			holder.brand_img.setVisibility(View.VISIBLE);
			holder.brandName.setVisibility(View.VISIBLE);
			press.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		}else{
			holder =(ViewHolder) convertView.getTag();
		}
		// Precut-category rows only get an image and a name, and lose what a recycled row showed.
		// The brand logo, warranty badge, edit animation and delete icon are set only in the else
		// branch.
		final CustomerProduct customerProduct = list.get(position);
		if(customerProduct.isIs_PrecutProductCategory()){
			ProductCategoryUtil.setPrecutProductCagegoryImage(holder.brand_img, customerProduct.getPrecutProductCagegoryName());
			holder.brandName.setText(customerProduct.getPrecutProductCagegoryName());
			holder.brandName.setCompoundDrawables(null, null, null, null);
			holder.delete_icon.setVisibility(View.GONE);
			holder.product_image_layout.clearAnimation();
			
		}else{
			// A database lookup runs on every bind. A missing brand, empty logo content or an
			// undecodable logo all fall back to default_brand_img.
			BrandInfo brandInfo = t_BrandDao.selectBrandInfoById(list.get(position).getBrandId());
			if (brandInfo != null) {
				if(!TextUtils.isEmpty(brandInfo.getContent())){
					Bitmap bitmap = base64ToBitmap(brandInfo.getContent());
					if (bitmap != null) {
						// The decoded logo is scaled to a fixed 120×120 pixels before display,
						// whatever its source size.
						Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
						holder.brand_img.setImageBitmap(scaled);
					} else {
						holder.brand_img.setImageResource(R.drawable.default_brand_img);
					}
				}else{
					holder.brand_img.setImageResource(R.drawable.default_brand_img);
				}
			}else{
				holder.brand_img.setImageResource(R.drawable.default_brand_img);
			}
			Resources res = mContext.getResources();
			// setCompoundDrawables draws using each drawable's bounds, so bounds are set here
			// first. Without them the badges would have zero size.
			Drawable factory_img = res.getDrawable(R.drawable.factory_img);
			Drawable privilege_img = res.getDrawable(R.drawable.privilege_img);
			Drawable out_protect_img = res.getDrawable(R.drawable.outprotect_icon);
			factory_img.setBounds(0, 0, factory_img.getMinimumWidth(), factory_img.getMinimumHeight());
			privilege_img.setBounds(0, 0,  privilege_img.getMinimumWidth(), privilege_img.getMinimumHeight());
			out_protect_img.setBounds(0, 0,  privilege_img.getMinimumWidth(), privilege_img.getMinimumHeight());
			// Base badge: a purchase date with no contracts gives factory_img, a purchase date
			// with contracts gives privilege_img, and no purchase date clears the badge.
			if(!TextUtils.isEmpty(list.get(position).getPurchaseDate())){
				if(list.get(position).getServiceContractsData().isEmpty()){
					holder.brandName.setCompoundDrawables(null, null, factory_img, null);
				}else{
					holder.brandName.setCompoundDrawables(null, null, privilege_img, null);
				}
			}else{
				holder.brandName.setCompoundDrawables(null, null, null, null);
			}
			if(list.get(position).getServiceContractsData().isEmpty()){
				if(!TextUtils.isEmpty(customerProduct.getPurchaseDate())){
					// Both ids go through Long.parseLong, so a null or non-numeric id throws here.
					// The warranty string must likewise parse as an int.
					BrandProductCategoryMapping tBrandProductCategoryMapping = t_BrandProductCategoryMappingDao.selectBrandProductCategoryMappingById(Long.parseLong(list.get(position).getItsProductCategoryId()), Long.parseLong(list.get(position).getBrandId()));
					if(tBrandProductCategoryMapping != null && !TextUtils.isEmpty(tBrandProductCategoryMapping.getFactoryWarranty())){
						String WarrantyTo = TimeUtil.afterTime(customerProduct.getPurchaseDate(), Integer.parseInt(tBrandProductCategoryMapping.getFactoryWarranty()));
						
						if (WarrantyTo != null) {
							// If the day count from today to the computed warranty end is
							// negative, out_protect_img replaces the factory badge set above.
							dycount = (int) TimeUtil.getDays(TimeUtil.TimeFormat(new Date()), WarrantyTo);
							if(dycount < 0)
								holder.brandName.setCompoundDrawables(null, null, out_protect_img, null);
						}
					}
				}
			}else{
				// Only the first contract is read. The badge changes only when getDays from today to
				// its expire date is negative.
				double differ = TimeUtil.getDays(TimeUtil.TimeFormat(new Date()),
						list.get(position).getServiceContractsData().get(0).getExpireDate());
				if(differ < 0)
					holder.brandName.setCompoundDrawables(null, null, out_protect_img, null);
			}
			// The label always shows the category name from the database, never a brand name.
			String product_categoryName = t_ProductCategoryDao.getProductCategoryNameById(customerProduct.getItsProductCategoryId()); 
			holder.brandName.setText(product_categoryName);
			// These calls run on every bind, so a row not in edit mode replays cancel_anim each
			// time it is bound.
			if(customerProduct.isIs_edit()){
				startAnim(holder.product_image_layout);
				holder.delete_icon.setVisibility(View.VISIBLE);
			}else{
				holder.delete_icon.setVisibility(View.GONE);
				startCancelAnim(holder.product_image_layout);
			}
			
		}
		
		return convertView;
	}
	
	/**
	 * setFillAfter keeps the shake's final transform on the layout after the animation ends. reset
	 * lets a freshly loaded animation start from its beginning.
	 */
	public void startAnim(RelativeLayout relativeLayout){
		Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.anim);
		shake.reset();
		shake.setFillAfter(true);  
		relativeLayout.startAnimation(shake);//只为View添加动画                      
	}
	public void startCancelAnim(RelativeLayout relativeLayout){
		Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.cancel_anim);
		shake.reset();
		shake.setFillAfter(true);  
		relativeLayout.startAnimation(shake);//只为View添加动画                      
	}

	public final class ViewHolder {
		public RelativeLayout product_image_layout;
		public ImageView brand_img;
		public TextView brandName;
		public ImageView delete_icon;
	}
	
	/**
	 * Returns null when decoding fails. Any Exception or Error, such as bad Base64 or running out
	 * of memory, is printed and swallowed. BitmapFactory also returns null when the bytes are not
	 * an image.
	 */
	@SuppressLint("NewApi")
	public Bitmap base64ToBitmap(String base64Data) {
	    Bitmap bitmap = null;
		try {
			byte[] bitmapArray;
			bitmapArray = Base64.decode(base64Data, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
			        bitmapArray.length);
		    } catch (Exception e) {
				e.printStackTrace();
			}catch (Error e) {
				e.printStackTrace();
			}	    
		return bitmap;
	}

	/**
	 * Entry type for the drag area handled by OptimizeGridView, a text paired with a resource id.
	 */
	public static class Item {
		public String text;
		public int resId;
	}

	@Override
	public List<Item> getItems() {
		return mItems;
	}

	/**
	 * Replaces the drag-area list and refreshes the view. The grid rows themselves still come from
	 * list.
	 */
	@Override
	public void setItems(List<Item> items) {
		mItems=items;
		notifyDataSetChanged();
	}

	@Override
	public Item getNullItem() {
		return NULL_ITEM;
	}

	@Override
	public boolean isNullItem(Item item) {
		return item == NULL_ITEM;
	}

}

/*
 * Picks a drawable for a product category name and checks whether a name is one of the recognised
 * categories, all by exact string comparison. setProductCagegoryImage and is_BaseProductCategory
 * test the same sixteen names, so a name that gets an image there is exactly one for which
 * is_BaseProductCategory returns true. setPrecutProductCagegoryImage covers only eight of those
 * names and uses a different drawable set. The methods hold no state and can be called in any
 * order.
 */
package com.torvaren.homeapp.utils;

import android.widget.ImageView;

import com.torvaren.homeapp.R;

public class ProductCategoryUtil {
	/**
	 * Sets the view's foreground image via setImageResource; the background is left alone. A name
	 * matching no branch leaves the view unchanged, so a recycled view keeps its previous image.
	 * The name must be non-null because equals is called on it.
	 */
	public static void setProductCagegoryImage(ImageView product_category_img,String product_category_name){
		if (product_category_name.equals("笔记本电脑")) {
			product_category_img.setImageResource(R.drawable.computer_img);
		} else if (product_category_name.equals("冰箱/冷柜")) {
			product_category_img.setImageResource(R.drawable.ic_box_img);
		} else if (product_category_name.equals("厨卫电器")) {
			product_category_img.setImageResource(R.drawable.kitchen_img);
		} else if (product_category_name.equals("电视机")) {
			product_category_img.setImageResource(R.drawable.television_img);
		} else if (product_category_name.equals("电视影音外设")) {
			product_category_img.setImageResource(R.drawable.audio_img);
		} else if (product_category_name.equals("空调")) {
			product_category_img.setImageResource(R.drawable.conditioner_img);
		} else if (product_category_name.equals("平板电脑")) {
			product_category_img.setImageResource(R.drawable.pid_img);
		}  else if (product_category_name.equals("热水器")) {
			product_category_img.setImageResource(R.drawable.water_heater);
		} else if (product_category_name.equals("手机")) {
			product_category_img.setImageResource(R.drawable.moble_phone_img);
		} else if (product_category_name.equals("数码摄像机")) {
			product_category_img.setImageResource(R.drawable.digital_vidicon);
		}else if (product_category_name.equals("数码相机")) {
			product_category_img.setImageResource(R.drawable.digital_camera_img);
		} else if (product_category_name.equals("台式电脑")) {
			product_category_img.setImageResource(R.drawable.desktop_computer_img);
		} else if (product_category_name.equals("洗衣机")) {
			product_category_img.setImageResource(R.drawable.washing_machine_img);
		} else if (product_category_name.equals("显示器")) {
			product_category_img.setImageResource(R.drawable.display_img);
		} else if (product_category_name.equals("小家电")) {
			product_category_img.setImageResource(R.drawable.small_electronic_appliances);
		} else if (product_category_name.equals("小数码")) {
			product_category_img.setImageResource(R.drawable.small_shuma);
		}
	}

	/**
	 * Returns true only for the same sixteen names handled by setProductCagegoryImage, so callers
	 * can use it to decide whether that method will change the image. Matching is exact and
	 * case-sensitive, with no trimming; a null name throws NullPointerException.
	 */
	public static boolean is_BaseProductCategory(String product_category_name){
		boolean is_baseProductCagtetory = false;
		if (product_category_name.equals("笔记本电脑")) {
			is_baseProductCagtetory = true;
		} else if (product_category_name.equals("冰箱/冷柜")) {
			is_baseProductCagtetory = true;
		} else if (product_category_name.equals("厨卫电器")) {
			is_baseProductCagtetory = true;
		} else if (product_category_name.equals("电视机")) {
			is_baseProductCagtetory = true;
		} else if (product_category_name.equals("电视影音外设")) {
			is_baseProductCagtetory = true;
		} else if (product_category_name.equals("空调")) {
			is_baseProductCagtetory = true;
		} else if (product_category_name.equals("平板电脑")) {
			is_baseProductCagtetory = true;
		}  else if (product_category_name.equals("热水器")) {
			is_baseProductCagtetory = true;
		} else if (product_category_name.equals("手机")) {
			is_baseProductCagtetory = true;
		} else if (product_category_name.equals("数码摄像机")) {
			is_baseProductCagtetory = true;
		}else if (product_category_name.equals("数码相机")) {
			is_baseProductCagtetory = true;
		} else if (product_category_name.equals("台式电脑")) {
			is_baseProductCagtetory = true;
		} else if (product_category_name.equals("洗衣机")) {
			is_baseProductCagtetory = true;
		} else if (product_category_name.equals("显示器")) {
			is_baseProductCagtetory = true;
		} else if (product_category_name.equals("小家电")) {
			is_baseProductCagtetory = true;
		} else if (product_category_name.equals("小数码")) {
			is_baseProductCagtetory = true;
		}
		// Starts false, so any name outside the chain, including an empty string, returns false.
		return is_baseProductCagtetory;
	}
	
	/**
	 * Unlike setProductCagegoryImage, this sets the view's background with setBackgroundResource,
	 * so any image already set on the view stays drawn on top. Only eight names are handled; any
	 * other name leaves the background unchanged.
	 */
	public static void setPrecutProductCagegoryImage(ImageView brandimage,String PrecutProductCategoryName){
		if (PrecutProductCategoryName.equals("手机")) {
			brandimage.setBackgroundResource(R.drawable.precut_phone_img);
		}else if (PrecutProductCategoryName.equals("电视机")) {
			brandimage.setBackgroundResource(R.drawable.precut_tv_img);
		}else if (PrecutProductCategoryName.equals("洗衣机")) {
			brandimage.setBackgroundResource(R.drawable.precut_washing_medichine_img);
		}else if (PrecutProductCategoryName.equals("冰箱/冷柜")) {
			brandimage.setBackgroundResource(R.drawable.precut_icbox_img);
		}else if (PrecutProductCategoryName.equals("空调")) {
			brandimage.setBackgroundResource(R.drawable.precut_conditioner_img);
		}else if (PrecutProductCategoryName.equals("热水器")) {
			brandimage.setBackgroundResource(R.drawable.precut_water_header_img);
		}else if (PrecutProductCategoryName.equals("笔记本电脑")) {
			brandimage.setBackgroundResource(R.drawable.precut_computer_img);
		}else if (PrecutProductCategoryName.equals("平板电脑")) {
			brandimage.setBackgroundResource(R.drawable.precut_ipad_img);
		}
	}
}

/*
 * Binds a list of BrandInfo rows to an inflated item layout that shows a brand name, a logo
 * decoded from Base64 text and an optional letter header. getView reuses row views through a
 * ViewHolder stored as the view tag. It shows the header only on the first row of each run of
 * equal first letters, so the list is expected to arrive sorted by capital letter. setData must
 * run before the list asks for getCount, since the list is null until then. getPositionForSection
 * scans the same list to map a letter to a row.
 */
package com.torvaren.homeapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.BrandInfo;

import java.util.List;

public class AkeyHelpAdapter extends BaseAdapter  implements SectionIndexer{  
	private Context context;
	/** 品牌名称 */
	private List<BrandInfo> list_brand;
	/** 存放控件 */
	public ViewHolder holder = null;
	
	private LayoutInflater layoutInflater;
	
	/** 是否显示字母 */
	public boolean CapitalLetter_Is_Visible = true;
	
    public AkeyHelpAdapter(Context context) {  
        this.layoutInflater = LayoutInflater.from(context);
    }  
  
    /** 
     * 当ListView数据发生变化时,调用此方法来更新ListView 
     */  
    public void setData(List<BrandInfo>list_brand,boolean is_show_firstchar) {  
    	// Keeps a reference to the caller's list rather than a copy, so getCount and getView read
    	// it directly.
    	this.list_brand = list_brand;
    }
  
    @Override  
    public int getCount() {  
    	     return list_brand.size();
    	  
    }  
    
    @Override  
    public Object getItem(int position) {  
        return list_brand.get(position);  
    }  
  
    @Override  
    public long getItemId(int position) {  
        return 0;  
    }  
  
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
    		// Inflates only when no recycled view is given; the holder caches the three child
    		// views so findViewById runs once per row view.
    		if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.a_key_repair_item, null);
				holder = new ViewHolder();
				holder.firstCharHintTextView = (TextView) convertView.findViewById(R.id.text_first_char_hint);
				/** 品牌名称 */
				holder.brandName = (TextView) convertView.findViewById(R.id.brand_name);
				holder.brand_img = (ImageView) convertView.findViewById(R.id.brand_img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
    		 /** 品牌名称  */
        	holder.brandName.setText(list_brand.get(position).getName());
        	
        	// An empty or null content string falls back to the default drawable; a string that
        	// fails to decode gives a null bitmap, which clears the image.
        	if (!TextUtils.isEmpty(list_brand.get(position).getContent())) {
        		  holder.brand_img.setImageBitmap(base64ToBitmap(list_brand.get(position).getContent()));
			} else {
				holder.brand_img.setImageResource(R.drawable.default_brand_img);
			}
        	 // 显示每一项的首字母
        	BrandInfo brandInfo = list_brand.get(position);
			if (CapitalLetter_Is_Visible) {
				// Row 0 always gets a header. Later rows compare their first letter with the
				// previous row's: for letters A, A, B the header shows on rows 0 and 2 and is
				// hidden on row 1.
				if (position == 0) {
					holder.firstCharHintTextView.setVisibility(View.VISIBLE);
					holder.firstCharHintTextView.setText(String.valueOf(brandInfo.getCapitalLetter().charAt(0)));
				} else {
					char lastCatalog = list_brand.get(position - 1).getCapitalLetter().charAt(0);
					if (brandInfo.getCapitalLetter().charAt(0) == lastCatalog) {
						holder.firstCharHintTextView.setVisibility(View.GONE);
					} else {
						holder.firstCharHintTextView.setVisibility(View.VISIBLE);
						holder.firstCharHintTextView.setText(String.valueOf(brandInfo.getCapitalLetter().charAt(0)));
					}
				}
			}
        	
        return convertView;  
    }  
		
	public final class ViewHolder {
		/** 字符显示的字母 */
		public TextView firstCharHintTextView;
		/** 品牌名称 **/
		public TextView brandName;
		public ImageView brand_img;
		
		 
	}
	
	/**
	 * 将Base64数据转换为Bitmap
	 * @param base64Data
	 * @return
	 */
	@SuppressLint("NewApi")
	public Bitmap base64ToBitmap(String base64Data) {
		// Returns null when decoding fails: Base64.decode throws IllegalArgumentException on bad
		// input, an Error such as OutOfMemoryError is also caught, and BitmapFactory returns null
		// for bytes that are not an image.
		Bitmap bitmap = null;
		try {
			byte[] bitmapArray;
			bitmapArray = Base64.decode(base64Data, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	public Object[] getSections() {
		 return null;  
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public int getPositionForSection(int section) {
		// A section of 33 maps straight to row 0 without scanning.
		if(section==33){
			return 0;
		}
		// Compares the upper-cased first letter of each brand's capital letter with the section as
		// a char code and returns the index after the first match; for section 'B' over brands
		// starting A, B it returns 2. With no match it returns -1.
		for(int i=0;i<getCount();i++){
			BrandInfo brandInfo=list_brand.get(i);
			String capitalLetter=brandInfo.getCapitalLetter();
			char first=capitalLetter.toUpperCase().charAt(0);
			if(first==section){
				return i+1;
			}
		}
		return -1;
	}  
	    
}

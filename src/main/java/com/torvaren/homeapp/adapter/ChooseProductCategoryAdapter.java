/*
 * Shows product categories as rows with a name and an icon chosen by name. setData filters the
 * given list in place, keeping only entries that ProductCategoryUtil accepts as base categories
 * and dropping four named ones, so the caller's list changes too. getView reuses row views through
 * a ViewHolder tag and fills each row from the filtered list.
 */
package com.torvaren.homeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.ItsProductCategoryInfo;
import com.torvaren.homeapp.utils.ProductCategoryUtil;

import java.util.List;

public class ChooseProductCategoryAdapter extends BaseAdapter  {  
    private Context mContext;  
    private LayoutInflater layoutInflater;  
    private List<ItsProductCategoryInfo> list;
	    
	public ChooseProductCategoryAdapter(Context context) {  
		mContext = context;
        this.layoutInflater = LayoutInflater.from(context);  
    }  
  
    public void setData(List<ItsProductCategoryInfo> list_CategoryInfos) {  
    	this.list = list_CategoryInfos;
    	  // After each removal i is stepped back so the element that shifted into slot i is
    	  // checked next; for [X, Y] with X removed, i goes to -1 and the loop then checks Y at 0.
    	  for (int i = 0; i < list.size(); i++) {
        		if (!ProductCategoryUtil.is_BaseProductCategory(list.get(i).getName())) {
					list.remove(i);
					i--;
					// Skips the name check for this slot, since after the last element is removed
					// list.get(i) would be out of range.
					continue;
				}
        		if (list.get(i).getName().equals("机械表")||list.get(i).getName().equals("健身按摩设备")||list.get(i).getName().equals("电脑外设选件")||list.get(i).getName().equals("健康医疗电器")) {
					list.remove(i);
					i--;
				}
        	}
    
    }
  
  
    @Override  
    public int getCount() {  
    	  
    	     return list.size();
    	  
    }  
    
    @Override  
    public Object getItem(int position) {  
        return list.get(position);  
    }  
  
    @Override  
    public long getItemId(int position) {  
        return 0;  
    }  
  
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
    	ViewHolder holder;
    	if (convertView == null) {
    		convertView = layoutInflater.inflate(R.layout.choose_productcategory_first_item,null);
    		 holder = new ViewHolder();
    		holder.productcategory_img=(ImageView)convertView.findViewById(R.id.productcategory_img);
    		holder.productcategory_name=(TextView)convertView.findViewById(R.id.product_category_name);
    		convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
        
    	 if (list.get(position).getName().equals("健康医疗仪器")) {
			list.remove(position);
		}
    	 notifyDataSetChanged();
    	 if (position >= list.size()) { // the removed row was the last: the redraw drops this one
    		 return convertView;
    	 }
        holder.productcategory_name.setText(list.get(position).getName());
        // The icon is picked from the category name by ProductCategoryUtil, so only the name needs
        // to be passed.
        ProductCategoryUtil.setProductCagegoryImage(holder.productcategory_img,list.get(position).getName());
        return convertView;  
    }  
  
    public final class ViewHolder {
    	
    	public ImageView productcategory_img;
    	/**产品分类名称*/
    	public TextView productcategory_name;

    }
	
}

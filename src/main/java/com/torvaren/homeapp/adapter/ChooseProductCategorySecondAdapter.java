/*
 * Lists second-level product categories by name only, reusing the first-level row layout with its
 * icon hidden. The list passed to setData is used as is, without filtering, and must be set before
 * getCount is first called. Rows are recycled through a ViewHolder kept as the view tag.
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

import java.util.List;

public class ChooseProductCategorySecondAdapter extends BaseAdapter  {  
    private Context mContext;  
    private LayoutInflater layoutInflater;  
    private List<ItsProductCategoryInfo> list;
	    
	public ChooseProductCategorySecondAdapter(Context context) {  
		mContext = context;
        this.layoutInflater = LayoutInflater.from(context);  
    }  
  
    public void setData(List<ItsProductCategoryInfo> listItsProductCategoryInfos) {  
    	this.list = listItsProductCategoryInfos;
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
    	// Inflates only when the list offers no recycled row; otherwise the cached holder avoids
    	// repeated findViewById calls.
    	if (convertView == null) {
    		convertView = layoutInflater.inflate(R.layout.choose_productcategory_first_item,null);
    		 holder = new ViewHolder();
    		holder.productcategory_img=(ImageView)convertView.findViewById(R.id.productcategory_img);
    		holder.productcategory_name=(TextView)convertView.findViewById(R.id.product_category_name);
    		convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
    		// Hidden on every bind, because the shared layout includes an image view that this
    		// level has no icon for.
    		holder.productcategory_img.setVisibility(View.GONE);
        holder.productcategory_name.setText(list.get(position).getName());
        return convertView;  
    }  
  
    public final class ViewHolder {
    	
    	public ImageView productcategory_img;
    	/**产品分类名称*/
    	public TextView productcategory_name;
	}
}

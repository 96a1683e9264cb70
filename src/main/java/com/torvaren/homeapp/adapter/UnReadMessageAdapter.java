/*
 * Shows notification rows in a list. Each row's read state sets the unread icon and the title
 * colour, and a non-empty creation time fills the date. The push message type picks the title, and
 * the content comes either from the message itself or from local product and brand records.
 * setData must supply a list before the adapter is attached, because getCount reads its size. The
 * two DAOs are created in the constructor and queried each time a type 100 row is bound.
 */
package com.torvaren.homeapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.BrandInfo;
import com.torvaren.homeapp.bean.CustomerProduct;
import com.torvaren.homeapp.bean.NotificationInfo;
import com.torvaren.homeapp.db.dao.T_BrandDao;
import com.torvaren.homeapp.db.dao.T_CustomerProductDao;

import java.util.List;

public class UnReadMessageAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	
	/**
	 * setData stores the caller's reference without calling notifyDataSetChanged, so the caller
	 * must refresh the list view itself.
	 */
	private List<NotificationInfo> list;
	
	private T_BrandDao t_BrandDao;
	
	private T_CustomerProductDao t_CustomerProductDao;
	
	public UnReadMessageAdapter(Context context) { 
		this.layoutInflater = LayoutInflater.from(context);
		t_CustomerProductDao = new T_CustomerProductDao(context);
		t_BrandDao = new T_BrandDao(context);
	}

	public void setData(List<NotificationInfo> list_notificationInfo) {
		this.list=list_notificationInfo;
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
		
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.unread_message_item, null);
			holder = new ViewHolder();
			holder.unread_img = (ImageView) convertView.findViewById(R.id.unread_message_icon);
			holder.message_title = (TextView) convertView.findViewById(R.id.message_title);
			holder.message_content = (TextView) convertView.findViewById(R.id.message_content);
			holder.message_date=(TextView)convertView.findViewById(R.id.date_time);
			holder.message_tip=(TextView)convertView.findViewById(R.id.message_tip);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Both branches set the icon and the colour, because a recycled row still carries the
		// previous row's styling: read rows hide the icon and use gray, unread rows show it in
		// black.
		if(list.get(position).isIsRead()){
			holder.unread_img.setVisibility(View.GONE);
			holder.message_title.setTextColor(holder.message_title.getContext().getResources().getColor(R.color.gray_color));
		}else{
			holder.unread_img.setVisibility(View.VISIBLE);
			holder.message_title.setTextColor(holder.message_title.getContext().getResources().getColor(R.color.black));
		}
		String date=list.get(position).getCreated();
		// A date is written only when non-empty; otherwise the date view keeps whatever text it
		// already had.
		if(!TextUtils.isEmpty(date)){
			holder.message_date.setText(date);
		}
		// Type 100 rows build a hotline sentence from the stored customer product. If the product
		// has service contracts, the first contract's project hotline is used; otherwise the
		// brand's own phone.
		if(list.get(position).getPushMessageType().equals("100")){
			holder.message_title.setText("回访问卷");
			// If the product is not found locally, the message's own text is shown without the tip.
			CustomerProduct customerProduct = t_CustomerProductDao.selectCustomerProduct(list.get(position).getCustomerProductId());
			if(customerProduct!=null){
				BrandInfo brandInfo = t_BrandDao.selectBrandInfoById(customerProduct.getBrandId());
				// For example, a product with two contracts shows the hotline of the contract at
				// index 0, with the VIP wording.
				if(!customerProduct.getServiceContractsData().isEmpty()){
					holder.message_tip.setVisibility(View.VISIBLE);
					holder.message_content.setText("您刚才拨打了"+brandInfo.getName() + "VIP的服务热线: "+ customerProduct.getServiceContractsData().get(0).getProjectHotLineNumber());
				    holder.message_tip.setText("为了改善服务质量,我们诚邀您对本次服务进行评价");
				}else{
					System.out.println();
					holder.message_tip.setVisibility(View.VISIBLE);
					holder.message_content.setText("您刚才拨打了"+brandInfo.getName() + "的服务热线: "+ brandInfo.getPhone());
					holder.message_tip.setText("为了改善服务质量,我们诚邀您对本次服务进行评价");
				}
			}else{
				holder.message_tip.setVisibility(View.GONE);
				holder.message_content.setText(list.get(position).getMessage());
			}
		}else if(list.get(position).getPushMessageType().equals("40")){
			// Type 40 hides the unread icon even for unread rows, because this branch runs after
			// the read-state styling above.
			holder.message_title.setText("系统消息");
			holder.unread_img.setVisibility(View.GONE);
			holder.message_tip.setVisibility(View.GONE);
			holder.message_content.setText(list.get(position).getMessage());
		}else if(list.get(position).getPushMessageType().equals("60")){
			// Types 60, 10, 50 and 70 all show the message text with the tip hidden and differ
			// only in title. Any other type writes no title, content or tip.
			holder.message_title.setText("系统消息");
			holder.message_tip.setVisibility(View.GONE);
			holder.message_content.setText(list.get(position).getMessage());
		}else if(list.get(position).getPushMessageType().equals("10")){
			holder.message_title.setText("文章消息");
			holder.message_tip.setVisibility(View.GONE);
			holder.message_content.setText(list.get(position).getMessage());
		}else if(list.get(position).getPushMessageType().equals("50")){
			holder.message_title.setText("导入合同消息");
			holder.message_tip.setVisibility(View.GONE);
			holder.message_content.setText(list.get(position).getMessage());
		}else if(list.get(position).getPushMessageType().equals("70")){
			holder.message_title.setText("文章消息");
			holder.message_content.setText(list.get(position).getMessage());
			holder.message_tip.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	public final class ViewHolder {
		public ImageView unread_img;
		public TextView message_title;
		public TextView message_content;
		public TextView message_date;
		public TextView message_tip;
	}
}

/*
 * Shows a repair order's progress entries, one row per MyRepairSchedulesBean. Each row shows an
 * end time with the step result, or the result alone when the end time is empty. A picture
 * indicator appears when the entry has image URLs. getItem and getItemId return fixed values, so
 * the list field is the only way to reach an entry by position.
 */
package com.torvaren.homeapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.MyRepairSchedulesBean;
import com.torvaren.homeapp.myui.MyRepairInfoActivity;

import java.util.ArrayList;

/**
 * 报修历史进度日期分类
 */
public class MyOrderInfoCsoActivitiesAdapter extends BaseAdapter {

	LayoutInflater inflater = null;
	/**
	 * Replaced by the constructor argument, so the adapter shares the caller's list and reflects
	 * its later changes after a refresh.
	 */
	public ArrayList<MyRepairSchedulesBean> list = new ArrayList<MyRepairSchedulesBean>();
	MyRepairInfoActivity context;

	public MyOrderInfoCsoActivitiesAdapter(MyRepairInfoActivity context,
			ArrayList<MyRepairSchedulesBean> list) {

		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		MyRepairSchedulesBean mBean = list.get(position);

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.my_repair_csoactivites_items,
					null);
			viewHolder.resultTextView = (TextView) convertView
					.findViewById(R.id.my_repair_info_result_tv);
			viewHolder.timeTextView = (TextView) convertView
					.findViewById(R.id.my_repair_info_endtime_tv);
			viewHolder.picImageView = (ImageView) convertView
					.findViewById(R.id.my_repair_info_pic_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A null end time also takes this branch, since "".equals(null) is false. With an empty
		// end time the result text goes into the time view and resultTextView is emptied.
		if (!"".equals(mBean.getEndTime())) {
			viewHolder.timeTextView.setText(mBean.getEndTime());
			// Prefixes the result with a full-width colon so it reads as a continuation of the
			// time text beside it.
			viewHolder.resultTextView.setText("："+mBean.getResult());
		}else{
			viewHolder.timeTextView.setText(mBean.getResult());
			viewHolder.resultTextView.setText("");
		}
		// Both branches set visibility, so a recycled row never keeps the icon from an earlier
		// entry. A null or empty URL list hides it.
		if(mBean.getImageUrls()!=null&&mBean.getImageUrls().size()>0){
			viewHolder.picImageView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.picImageView.setVisibility(View.GONE);
		}
		
		
		return convertView;
	}

	static class ViewHolder {
		public TextView timeTextView;
		public TextView resultTextView;// 结果
		public ImageView picImageView;

	}
	

}

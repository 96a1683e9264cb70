/*
 * Feeds a Gallery with exactly two pages that share one inflated layout. Each page is three
 * quarters of the screen wide. On first inflation a page gets one icon row and one text row per
 * entry in service_rights, and every other row is tinted. The position only decides which of two
 * menu blocks is visible: page 0 shows the first, page 1 the second.
 */
package com.torvaren.homeapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvaren.homeapp.R;
import com.torvaren.homeapp.widget.RightsspecifyView;
import com.torvaren.homeapp.widget.ServiceRightViewIcon;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	WindowManager mWindowManager ;
	/**
	 * The two entries only set the page count to two. getView never reads their values.
	 */
	List<String> list_array = new ArrayList<String>();
	private Context mContext;
	private int layout_width = 0;
	public PagerAdapter(Context context,WindowManager windowManager) {
		layoutInflater = LayoutInflater.from(context);
		list_array.add("a");
		list_array.add("b");
		mWindowManager =windowManager;  
		mContext = context;
	}
	public void setLayoutWidth(int widht){
		layout_width = widht;
	}
	@Override
	public int getCount() {
		return list_array.size();
	}

	@Override
	public Object getItem(int position) {
		return list_array.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {  
			convertView = layoutInflater.inflate(R.layout.my_rights_one, null);
			holder = new ViewHolder();
			holder.layout_pager = (RelativeLayout) convertView.findViewById(R.id.layout_pager);
			// Integer division runs before the multiply. For a 1080-pixel-wide display, 1080 / 4 =
			// 270, times 3 gives 810 pixels.
			holder.layout_pager.setLayoutParams(new Gallery.LayoutParams(mWindowManager.getDefaultDisplay().getWidth() / 4 * 3, Gallery.LayoutParams.WRAP_CONTENT));
			holder.servicecing_rights_layout = (LinearLayout) convertView.findViewById(R.id.servicecing_rights_layout);
			holder.layout_menu_right_one = (LinearLayout) convertView.findViewById(R.id.layout_menu_right_one);
			holder.layout_menu_right_two = (LinearLayout) convertView.findViewById(R.id.layout_menu_right_two);
			holder.servicecing_rights_layout_detial = (LinearLayout) convertView.findViewById(R.id.servicecing_rights_layout_detial);
			
			// Runs once per service_rights entry, eight times. Only the first row shows the second
			// icon and the extra drawable. Every other row shows just the first icon.
			for (int i = 0; i < service_rights.length; i++) {
				ServiceRightViewIcon service_right_view = new ServiceRightViewIcon(mContext);
				if(i == 0){
					service_right_view.service_rights_icon_one.setVisibility(View.VISIBLE);
					service_right_view.service_rights_icon_two.setVisibility(View.VISIBLE);
					service_right_view.setThree(R.drawable.out_protect_xing);
				}else{
					service_right_view.service_rights_icon_one.setVisibility(View.VISIBLE);
					service_right_view.service_rights_icon_two.setVisibility(View.GONE);
				}
				// (i+1) % 2 != 0 holds for even i. Rows 0, 2, 4 and 6 get the tint, which matches
				// the tinted text rows in the next loop.
				if((i+1) % 2 != 0)
					service_right_view.setBackgroundColor(Color.parseColor("#fce5d1"));
						
				holder.servicecing_rights_layout.addView(service_right_view);
			}
			// Labels come from string resources chosen by index. The strings in service_rights are
			// never displayed; only the array's length counts here.
			for (int i = 0; i < service_rights.length; i++) {
				RightsspecifyView rightsspecifyView = new RightsspecifyView(mContext);
				if(i == 0){
					rightsspecifyView.setData(mContext.getString(R.string.warranty));
					rightsspecifyView.setBackgroundColor(Color.parseColor("#fce5d1"));
				}
				if(i == 1){
					rightsspecifyView.setData(mContext.getString(R.string.accidental_warranty));
				}
				if(i == 2){
					rightsspecifyView.setData(mContext.getString(R.string.repair_change));
					rightsspecifyView.setBackgroundColor(Color.parseColor("#fce5d1"));
				}
				if(i == 3){
					rightsspecifyView.setData(mContext.getString(R.string.no_porblem_repair));
				}
				if(i == 4){
					rightsspecifyView.setData(mContext.getString(R.string.repair_package_email));
					rightsspecifyView.setBackgroundColor(Color.parseColor("#fce5d1"));
				}
				if(i == 5){
					rightsspecifyView.setData(mContext.getString(R.string.repair_limite_days));
				}
				if(i == 6){
					rightsspecifyView.setData(mContext.getString(R.string.replacement_machine_rights));
					rightsspecifyView.setBackgroundColor(Color.parseColor("#fce5d1"));
				}
				if(i == 7){
					rightsspecifyView.setData(mContext.getString(R.string.substantial_compensation));
				}
				holder.servicecing_rights_layout_detial.addView(rightsspecifyView);
			}
			// Rows are added only when the page is inflated. A recycled page keeps its rows, so
			// they are not added twice.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only positions 0 and 1 are handled, which covers every position since getCount is two.
		if(position == 0){
			holder.layout_menu_right_one.setVisibility(View.VISIBLE);
			holder.layout_menu_right_two.setVisibility(View.GONE);
		}
		if(position == 1){
			holder.layout_menu_right_one.setVisibility(View.GONE);
			holder.layout_menu_right_two.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView text_name;
		public TextView out_protect_electrionics_text;
		public LinearLayout layout_menu_right_one;
		public LinearLayout layout_menu_right_two;
		public LinearLayout servicecing_rights_layout;
		public RelativeLayout layout_pager;
		public LinearLayout servicecing_rights_layout_detial;
	}
	
	/**
	 * Its length of eight sets the row count of both loops in getView.
	 */
	private String[] service_rights = { "原厂报修", "意外保护", "已换代修", "无理由保修", "寄修包邮", "限时修复", "更换新机", "实物补偿" };

}

/*
 * Turns a fixed three-entry string array into list rows inflated from clear_keep_item. Recycled
 * rows are reused through a ViewHolder kept in the view tag, and only the text view is set for
 * each position.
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

public class ServiceRightsAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater layoutInflater;

	/**
	 * Its length drives getCount, and getItem and getView index it by position.
	 */
	private String[] keep_clear = { "sdfsdf", "sdfsd", "sdfsd" };
	

	public ServiceRightsAdapter(Context context) {
		mContext = context;
		layoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return keep_clear.length;
	}

	@Override
	public Object getItem(int position) {
		return keep_clear[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflation and view lookup happen only when convertView is null. A recycled view's tag
		// already carries its holder, so rebinding is just the setText below.
		if (convertView == null) {
			convertView = layoutInflater
					.inflate(R.layout.clear_keep_item, null);
			holder = new ViewHolder();
			holder.brand_img = (ImageView) convertView
					.findViewById(R.id.brand_img);

			holder.keep_clear_content = (TextView) convertView
					.findViewById(R.id.keep_clear_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.keep_clear_content.setText(keep_clear[position]);
		return convertView;
	}

	public final class ViewHolder {
		public ImageView brand_img;
		public TextView keep_clear_content;

	}
}

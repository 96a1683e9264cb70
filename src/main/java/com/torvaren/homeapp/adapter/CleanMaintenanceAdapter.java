package com.torvaren.homeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.Article;

import java.util.List;

/**
 * The list of cleaning and care articles: title, summary and date (layout clean_maintenance_item).
 */
public class CleanMaintenanceAdapter extends BaseAdapter {

	private final LayoutInflater layoutInflater;

	private List<Article> list;

	public CleanMaintenanceAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	/** Keeps the caller's list; changes to it show after notifyDataSetChanged. */
	public void setData(List<Article> list) {
		this.list = list;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.clean_maintenance_item, parent, false);
		}
		Article article = list.get(position);
		((TextView) convertView.findViewById(R.id.clean_keep_title)).setText(article.getTitle());
		((TextView) convertView.findViewById(R.id.clean_keep_text)).setText(article.getComment());
		((TextView) convertView.findViewById(R.id.date)).setText(article.getLastUpdateTime().substring(0, 10));
		return convertView;
	}
}

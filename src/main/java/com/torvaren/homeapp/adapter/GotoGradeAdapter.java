/*
 * Shows a fixed list of Address entries, one row per store, displaying only the market name. The
 * list is given at construction and read directly, with no setter to replace it. Rows are recycled
 * through a ViewHolder kept as the view tag, and getItemId returns the row position.
 */
package com.torvaren.homeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.Address;

import java.util.ArrayList;

public class GotoGradeAdapter extends BaseAdapter {
	/**门店信息集合*/
	private ArrayList<Address> mAddresslist;
	private LayoutInflater inflater;
	
	public GotoGradeAdapter(Context context,ArrayList<Address> addresslist) {
		this.inflater=LayoutInflater.from(context);
		this.mAddresslist = addresslist;
	}

	@Override
	public int getCount() {
		return mAddresslist.size();
	}

	@Override
	public Object getItem(int position) {
		return mAddresslist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder=null;
		// Inflates the row layout only when no recycled view is supplied; otherwise the cached
		// holder supplies the name view.
		if (convertView==null) {
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.grade_address,null);
			holder.market_name= (TextView)convertView.findViewById(R.id.textView_markekname);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		
		holder.market_name.setText(mAddresslist.get(position).getMarketName());
		
		return convertView;
	}
	final class  ViewHolder{
		/**门店名称*/
		private TextView market_name;
	}

}

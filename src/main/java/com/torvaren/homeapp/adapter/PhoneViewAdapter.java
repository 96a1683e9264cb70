/*
 * Renders the phone numbers as a list of buttons. getView inflates a row or reuses a recycled one,
 * then styles the button by position: rows 0 and 1 each get their own background and label prefix.
 * It also attaches a click listener that passes that row's number to the CallPhoneListener given
 * at construction. The phone array is both the data shown and the value sent back on a click.
 */
package com.torvaren.homeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.torvaren.homeapp.R;
import com.torvaren.homeapp.listener.CallPhoneListener;

public class PhoneViewAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater layoutInflater;

	/**
	 * Indexed directly by position in getCount, getItem, getView and the click handler, so it must
	 * be non-null once the list asks for a count.
	 */
	private String[] phone = null;
	/**
	 * Reassigned on every getView call, so it holds the holder of the most recently bound row.
	 */
	ViewHolder holder = null;
    private CallPhoneListener  callPHoneListener ;
	public PhoneViewAdapter(Context mContext, String[] phone,CallPhoneListener callPhoneListener) {
		context = mContext;
		this.layoutInflater = LayoutInflater.from(this.context);
		this.phone = phone;
		this.callPHoneListener = callPhoneListener;
	}

	@Override
	public int getCount() {
		return phone.length;
	}

	@Override
	public Object getItem(int position) {
		return phone[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The ViewHolder is stored as the view's tag on first inflation, so a recycled row skips
		// findViewById.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.phone_view_item, null);
			holder = new ViewHolder();
			
			holder.phone_but = (Button) convertView.findViewById(R.id.phone_view_but);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (position ==0){
			holder.phone_but.setBackgroundResource(R.drawable.phone_view_left_back);
			// The first number is shown bare when it equals the default_phone_number string; any
			// other number gets the prefix label.
			if(phone[position].equals(context.getString(R.string.default_phone_number))){
				holder.phone_but.setText(phone[position]);
			}else{
				holder.phone_but.setText("一键特权服务   "+phone[position]);
			}
		}
		if (position ==1){
			holder.phone_but.setBackgroundResource(R.drawable.phone_view_right_back);
				holder.phone_but.setText("一键原厂服务   "+phone[position]);
		}
		
		// A new listener is set on every bind and replaces the one from the row's earlier
		// position, so a recycled button calls back with its current number.
		setOnClickListener(position, holder.phone_but);
		
		return convertView;
	}
	
	public final class ViewHolder {

		public Button phone_but;
	}
	
	public void setOnClickListener(final int position, final Button but) {
		but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callPHoneListener.PhoneNumberChange(phone[position]);
			}
		});
	}

}

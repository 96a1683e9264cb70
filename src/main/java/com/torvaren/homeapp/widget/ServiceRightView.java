package com.torvaren.homeapp.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvaren.homeapp.R;

/**
 * One service right as a row: its icon and its name (layout service_right_view). Rows are 80 px
 * high, as ServiceRightViewIcon's and RightsspecifyView's are, so side-by-side columns line up.
 */
public class ServiceRightView extends LinearLayout {

	private ImageView service_rights_icon;
	private TextView service_rights_name;

	public ServiceRightView(Context context, WindowManager windowManager) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.service_right_view, null);
		service_rights_icon = (ImageView) view.findViewById(R.id.service_rights_icon);
		service_rights_name = (TextView) view.findViewById(R.id.service_rights_name);
		// A row is a third of the screen wide, as the rights menu it sits in.
		addView(view, new LayoutParams(windowManager.getDefaultDisplay().getWidth() / 3, 80));
	}

	/** A resource id of 0 (no such icon) leaves the row without an icon. */
	public void setServiceRightIcon(int resId) {
		service_rights_icon.setImageResource(resId);
	}

	public void setService_rights_Text(String text) {
		service_rights_name.setText(text);
	}
}

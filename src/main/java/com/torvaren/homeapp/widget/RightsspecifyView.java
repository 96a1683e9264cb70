package com.torvaren.homeapp.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvaren.homeapp.R;

/**
 * The description of one service right, as a row 80 px high beside its ServiceRightView
 * (layout rights_specify_layout).
 */
public class RightsspecifyView extends LinearLayout {

	private TextView service_rights_content;

	public RightsspecifyView(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.rights_specify_layout, null);
		service_rights_content = (TextView) view.findViewById(R.id.service_rights_content);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 80));
	}

	public void setData(String text) {
		service_rights_content.setText(text);
	}
}

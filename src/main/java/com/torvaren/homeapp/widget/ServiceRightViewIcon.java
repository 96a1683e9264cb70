/*
 * Shows three images from one inflated layout in a row 80 pixels high; the constructor builds the
 * row once, and each setter changes only the background of the matching ImageView.
 */
package com.torvaren.homeapp.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvaren.homeapp.R;

public class ServiceRightViewIcon extends LinearLayout{

	
	public ImageView service_rights_icon_one,service_rights_icon_two,service_rights_icon_three;
	public ServiceRightViewIcon(Context context) {
		super(context);
		initView();
	}
	public void initView(){
		// No parent is passed, so the layout's own root parameters are dropped and the lp given to
		// addView decide the size.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.service_right_icon, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		service_rights_icon_one = (ImageView) view.findViewById(R.id.service_rights_icon_one);
		service_rights_icon_two = (ImageView) view.findViewById(R.id.service_rights_icon_two);
		service_rights_icon_three = (ImageView) view.findViewById(R.id.service_rights_icon_three);
		// Width stays MATCH_PARENT; the height is a raw 80 pixels, not scaled by density.
		lp.height = 80;
		this.addView(view,lp);
	}
	
	/**
	 * The setters need initView to have run, which the constructor does; a second initView call
	 * would add another copy of the layout and repoint the fields to it.
	 */
	public void setOneImage(int resid){
		service_rights_icon_one.setBackgroundResource(resid);
	}
	public void setTwoImage(int resid){
		service_rights_icon_two.setBackgroundResource(resid);
	}
	public void setThree(int resid){
		service_rights_icon_three.setBackgroundResource(resid);
	}

}

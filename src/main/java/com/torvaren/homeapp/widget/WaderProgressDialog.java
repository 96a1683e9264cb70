package com.torvaren.homeapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.torvaren.homeapp.R;

public class WaderProgressDialog {
	/**
	 * Each instance has its own dialog, built with its own context, holding one ProgressBar.
	 */
	private Dialog dialog;
	public WaderProgressDialog(Context context,boolean isCanCel) {
		dialog = new Dialog(context, R.style.CustomDialog);
		dialog.setCancelable(isCanCel);
		ProgressBar pb = new ProgressBar(context);
		dialog.addContentView(pb, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)); 
	}
	public void show(){
		if(dialog!=null){
			dialog.show();
		}
	}
	public void dismiss(){
		if(dialog!=null){
			dialog.dismiss();
		}
		// Cleared here, so a later show on this instance does nothing.
		dialog = null;
	}
}

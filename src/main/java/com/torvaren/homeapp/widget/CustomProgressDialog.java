/*
 * A Dialog with a fixed style and layout, made through createDialog, whose message text can be
 * changed after creation.
 */
package com.torvaren.homeapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.torvaren.homeapp.R;

/**
 * The "loading" dialog that screens show while they wait for the server (layout customprogressdialog).
 */
public class CustomProgressDialog extends Dialog {

	private CustomProgressDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.customprogressdialog);
		// Touches outside do not close it, while the back key still cancels it, as Dialog allows
		// by default.
		setCanceledOnTouchOutside(false);
	}

	public static CustomProgressDialog createDialog(Context context) {
		return new CustomProgressDialog(context);
	}

	public void setMessage(String message) {
		((TextView) findViewById(R.id.id_tv_loadingmsg)).setText(message);
	}
}

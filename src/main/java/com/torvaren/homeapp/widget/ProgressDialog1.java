package com.torvaren.homeapp.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog of the update download.
 */
public class ProgressDialog1 extends ProgressDialog {

	public ProgressDialog1(Context context) {
		super(context);
	}
}

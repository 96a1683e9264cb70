/*
 * A plain TextView subclass with no behaviour of its own.
 */
package com.torvaren.homeapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text that shows the result of the warranty query.
 */
public class AutoTextView extends TextView {

	/**
	 * The only constructor is the one layout inflation calls, so the view is built from XML.
	 */
	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

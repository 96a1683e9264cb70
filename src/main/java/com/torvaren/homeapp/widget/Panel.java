package com.torvaren.homeapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torvaren.homeapp.R;

/**
 * A panel that opens and closes its content (the child with id panelContent).
 */
public class Panel extends LinearLayout {

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Opens or closes the content; there is no animation, whatever is asked. */
	public void setOpen(boolean open, boolean animate) {
		findViewById(R.id.panelContent).setVisibility(open ? View.VISIBLE : View.GONE);
	}
}

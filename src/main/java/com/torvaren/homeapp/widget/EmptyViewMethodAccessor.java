package com.torvaren.homeapp.widget;

import android.view.View;

/**
 * Interface definition for a class that will provide access to
 * View.setEmptyView() and a method to call when emulating a call to
 * setEmptyView().
 * 
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Sets the empty view of the encapsulated view
	 */
	public void setEmptyView(View v);

	/**
	 * Called when emulating a call to setEmptyView()
	 */
	public void setEmptyViewInternal(View v);

}

/*
 * Builds wheel items as TextViews for subclasses that supply only a count and getItemText. getItem
 * reuses convertView or creates a new item, finds its TextView through the text id and sets the
 * text. getEmptyItem does the same with blank text. Observers are added to a list on register and
 * removed on unregister.
 */
package com.torvaren.homeapp.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel adapter whose items are texts: each item is the item layout given (or a plain
 * TextView), with its text in the view of the item text id (or the layout itself).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	protected Context context;
	private final int itemResourceId;
	private int itemTextResourceId;
	/**
	 * Applied only in newItem, so setTextSize affects items created after the call, not reused
	 * ones.
	 */
	private int textSize = 18;
	private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	/** An item resource of 0 makes each item a plain TextView; an item text id of 0 means the item is the text. */
	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
	}

	protected abstract CharSequence getItemText(int index);

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : newItem(parent);
		text(view).setText(getItemText(index));
		return view;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : newItem(parent);
		text(view).setText("");
		return view;
	}

	private View newItem(ViewGroup parent) {
		// Inflated against parent for its layout params but not attached to it.
		View view = itemResourceId != 0 ? LayoutInflater.from(context).inflate(itemResourceId, parent, false) : new TextView(context);
		TextView text = text(view);
		text.setTextSize(textSize);
		text.setGravity(Gravity.CENTER);
		// These padding values are in pixels.
		text.setPadding(0, 8, 0, 8);
		return view;
	}

	private TextView text(View item) {
		// With a text id, the item must contain a TextView with that id. With 0, the item itself
		// must be a TextView, or the cast fails.
		return (TextView) (itemTextResourceId != 0 ? item.findViewById(itemTextResourceId) : item);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}
}

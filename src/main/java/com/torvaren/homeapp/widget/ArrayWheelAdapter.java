/*
 * Lists an array's elements on a wheel, with one plain centred TextView per element.
 */
package com.torvaren.homeapp.widget;

import android.content.Context;

/**
 * A wheel adapter over an array; each item shows as its text.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context, 0, 0);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// The element's toString is its text, so an Integer 12 shows as "12".
		return items[index].toString();
	}
}

/*
 * A GridView that adds only the layout constructor, and declares the interface an adapter
 * implements to expose its items.
 */
package com.torvaren.homeapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.List;

/**
 * A grid whose adapter keeps the list of its items and a placeholder item that marks a free cell.
 */
public class OptimizeGridView extends GridView {

	public interface OptimizeGridAdapter<T> {
		List<T> getItems();

		void setItems(List<T> items);

		T getNullItem();

		/**
		 * Tells the placeholder apart from a real item.
		 */
		boolean isNullItem(T item);
	}

	public OptimizeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

/*
 * Rebuilds its children from the adapter on every change: visibleItems rows centred on
 * currentItem, with empty items filling places before the first item or after the last, and the
 * current row tinted. A drag turns vertical finger travel into whole rows and moves currentItem
 * through setCurrentItem. That method clamps the index and notifies changing listeners only when
 * the item actually changes. Adapter data changes reach rebuild through the registered
 * DataSetObserver.
 */
package com.torvaren.homeapp.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items from a WheelViewAdapter: it shows the visible items around the current one,
 * which is marked, and a drag up or down moves the current item one row per row's height.
 * Listeners hear of each change of the current item and of the start and end of each drag.
 */
public class WheelView extends LinearLayout {

	private static final int CURRENT_BACKGROUND = Color.parseColor("#fce5d1");

	private WheelViewAdapter viewAdapter;
	private int currentItem;
	/**
	 * Odd counts keep the current row in the middle. With an even count the extra row falls below
	 * it: 4 rows show current-1 to current+2.
	 */
	private int visibleItems = 5;
	/**
	 * Finger y at the last point where rows were counted; only the remainder below one row's
	 * height carries over between moves.
	 */
	private float lastY;
	private boolean scrolling;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	/**
	 * Registered with the adapter in setViewAdapter and unregistered when the adapter is replaced,
	 * so only the current adapter triggers rebuilds.
	 */
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuild();
	}

	/** A new adapter starts again from its first item. */
	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		// The adapter must be non-null, because it is dereferenced here.
		viewAdapter.registerDataSetObserver(dataObserver);
		// Reset silently: changing listeners are not told of this move back to item 0.
		currentItem = 0;
		rebuild();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Moves to that item (held within the adapter's items) and tells the changing listeners. */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		// Clamps the index, so 40 on a 31-item adapter becomes 30. With no adapter or an empty
		// one, the method returns above without any change.
		index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			rebuild();
			// Listeners run after rebuild, so the new current row is already laid out when they
			// hear of it.
			notifyChangingListeners(old, index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	protected void notifyScrollingListeners(boolean started) {
		for (OnWheelScrollListener listener : scrollingListeners) {
			if (started) {
				listener.onScrollingStarted(this);
			} else {
				listener.onScrollingFinished(this);
			}
		}
	}

	private void rebuild() {
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		// Starts (visibleItems-1)/2 rows above the current item. With 5 rows and current item 0,
		// this gives indices -2 to 2, and the first two are empty items.
		int first = currentItem - (visibleItems - 1) / 2;
		for (int index = first; index < first + visibleItems; index++) {
			View item = index >= 0 && index < viewAdapter.getItemsCount() ? viewAdapter.getItem(index, null, this)
					: viewAdapter.getEmptyItem(null, this);
			item.setBackgroundColor(index == currentItem ? CURRENT_BACKGROUND : Color.TRANSPARENT);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Keeps a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling) {
				scrolling = true;
				notifyScrollingListeners(true);
			}
			// The row height is the view height split among the rows shown, at least 1 px so the
			// next line never divides by zero, even with no children.
			int rowHeight = Math.max(1, getHeight() / Math.max(1, getChildCount()));
			// Dragging up (y decreasing) gives positive rows and a later item. The int cast
			// truncates toward zero, so partial rows wait: 250 px at 100 px rows moves 2 rows and
			// keeps 50 px.
			int rows = (int) ((lastY - event.getY()) / rowHeight);
			if (rows != 0) {
				// Only the consumed rows are taken off lastY, so the leftover distance adds to the
				// next move; this happens even when setCurrentItem clamps at an end.
				lastY -= rows * rowHeight;
				setCurrentItem(currentItem + rows);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Scroll-finished fires only if a move started scrolling; a tap with no ACTION_MOVE
			// sends neither event.
			if (scrolling) {
				scrolling = false;
				notifyScrollingListeners(false);
			}
			break;
		}
		return true;
	}
}

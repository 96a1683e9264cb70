/*
 * Extends WheelView with a second set of change and scroll listeners typed for this class. The
 * overridden notify methods call WheelView's own listeners first. They then call each of these in
 * the order added, passing this wheel.
 */
package com.torvaren.homeapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel of the address picker: a WheelView whose listeners take the address wheel itself.
 */
public class GeographyWheelView extends WheelView {

	/**
	 * Listeners are only ever added, never removed, so they stay for the life of the view.
	 */
	private final List<GeographyOnWheelChangedListener> changingListeners = new ArrayList<GeographyOnWheelChangedListener>();
	private final List<GeographyOnWheelScrollListener> scrollingListeners = new ArrayList<GeographyOnWheelScrollListener>();

	public GeographyWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addChangingListener(GeographyOnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(GeographyOnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	protected void notifyChangingListeners(int oldValue, int newValue) {
		super.notifyChangingListeners(oldValue, newValue);
		for (GeographyOnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	@Override
	protected void notifyScrollingListeners(boolean started) {
		super.notifyScrollingListeners(started);
		for (GeographyOnWheelScrollListener listener : scrollingListeners) {
			// One flag chooses the callback: true means scrolling began, and false means it
			// finished.
			if (started) {
				listener.onScrollingStarted(this);
			} else {
				listener.onScrollingFinished(this);
			}
		}
	}
}

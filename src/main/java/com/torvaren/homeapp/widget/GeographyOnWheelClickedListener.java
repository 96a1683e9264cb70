package com.torvaren.homeapp.widget;

/**
 * Reports a tap on an item of the given wheel, with the tapped item's index.
 */
public interface GeographyOnWheelClickedListener {
	/**
	 * Callback method to be invoked when the wheel View's item been clicked	 
	 */
	void onItemClicked(GeographyWheelView wheel,int itemIndex);
}

/*
 * Supplies a wheel's items as strings, with their count and maximum length.
 */
package com.torvaren.homeapp.widget;

public interface WheelAdapter {
	int getMaximumLength();	
	int getItemsCount();
	String getItem(int index);
}

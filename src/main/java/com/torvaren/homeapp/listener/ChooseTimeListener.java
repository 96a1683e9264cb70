/*
 * Callback that receives a time, given as a string, when it changes.
 */
package com.torvaren.homeapp.listener;

public interface ChooseTimeListener {
	public void timeChange(String time);
}

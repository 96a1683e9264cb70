package com.torvaren.homeapp.widget;

import android.app.Activity;

/**
 * The size of the activity's screen, in pixels.
 */
public class ScreenInfo {

	private final Activity activity;

	public ScreenInfo(Activity activity) {
		this.activity = activity;
	}

	public int getHeight() {
		return activity.getWindowManager().getDefaultDisplay().getHeight();
	}
}

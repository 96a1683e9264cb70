/*
 * Click callback that receives the clicked View and an int position.
 */
package com.torvaren.homeapp.listener;

import android.view.View;

public interface OnClickIntent {
	public void OnClickIntentListenr(View view, int position);
}

package com.torvaren.homeapp.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the active network, read afresh on every question.
 */
public class NetInfoParams {

	private final ConnectivityManager connectivityManager;

	private NetInfoParams(Context context) {
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public static NetInfoParams getInstacne(Context context) {
		return new NetInfoParams(context);
	}

	/** Whether a network is connected. */
	public boolean isConnected() {
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Whether the active network can be used. */
	public boolean isAvailable() {
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		return info != null && info.isAvailable();
	}
}

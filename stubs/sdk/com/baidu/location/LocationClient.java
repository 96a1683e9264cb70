/*
 * Stand-in for Baidu's location client (com.baidu.location.LocationClient), which no registry
 * serves. The device's position can't be had here: once started, the client hands its listeners the
 * position that the system property homeapp.location gives as "latitude,longitude" (on the main
 * thread, after the caller returns). With no such property there is no fix.
 */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public LocationClientOption getLocOption() {
		return option;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * Each start or requestLocation gives at most one fix; the option's scan span, at which the
	 * real client repeats fixes, is not applied here.
	 */
	public int requestLocation() {
		String position = System.getProperty("homeapp.location");
		if (!started || position == null) {
			return 1;
		}
		String[] parts = position.split(",");
		final BDLocation location = new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}
}

package com.torvaren.homeapp.image;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the callbacks that wait for an image, by its url, and calls them once when it is loaded.
 */
public class ImageLoaderCallbackManager {

	public interface ImageLoaderCallback {
		void refresh(String loadedUrl, Bitmap loadedBitmap);
	}

	private final Map<String, List<ImageLoaderCallback>> callbacks = new HashMap<String, List<ImageLoaderCallback>>();

	public synchronized void put(String url, ImageLoaderCallback callback) {
		List<ImageLoaderCallback> waiting = callbacks.get(url);
		if (waiting == null) {
			waiting = new ArrayList<ImageLoaderCallback>();
			callbacks.put(url, waiting);
		}
		waiting.add(callback);
	}

	public void call(String url, Bitmap bitmap) {
		List<ImageLoaderCallback> waiting;
		synchronized (this) {
			waiting = callbacks.remove(url);
		}
		if (waiting != null) {
			for (ImageLoaderCallback callback : waiting) {
				callback.refresh(url, bitmap);
			}
		}
	}
}

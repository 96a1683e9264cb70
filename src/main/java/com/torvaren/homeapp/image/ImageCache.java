/*
 * Declares a store that maps an image URL to its Bitmap.
 */
package com.torvaren.homeapp.image;

import android.graphics.Bitmap;

public interface ImageCache {

	void put(String url, Bitmap bitmap);

	Bitmap get(String url);

}

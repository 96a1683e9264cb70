/*
 * Turns Base64 text into a Bitmap by handing it to a new ImageManager, built on the application's
 * context on each call.
 */
package com.torvaren.homeapp.utils;

import android.graphics.Bitmap;

import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.image.ImageManager;

/**
 * Images that the app keeps or gets as Base64 text.
 */
public class BitmapUtil {

	/** The image, or null when the text is not one, as ImageManager decodes it. */
	public static Bitmap base64ToBitmap(String base64Data) {
		return new ImageManager(ProjectApplication.mContext).base64ToBitmap(base64Data);
	}
}

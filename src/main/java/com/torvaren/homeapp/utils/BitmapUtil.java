package com.torvaren.homeapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Images that the app keeps or gets as Base64 text.
 */
public class BitmapUtil {

	/** The image, or null when the text is empty or not an image. */
	public static Bitmap base64ToBitmap(String base64Data) {
		try {
			byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (RuntimeException e) {
			return null;
		}
	}
}

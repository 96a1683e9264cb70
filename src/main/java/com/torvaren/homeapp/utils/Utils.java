/*
 * Holds one check, on the start of a MIME type string.
 */
package com.torvaren.homeapp.utils;

/**
 * Small checks the screens share.
 */
public class Utils {

	/** Whether a MIME type names an image, as "image/jpeg" does. */
	public static boolean isImageFormat(String mimeType) {
		// Case matters, so "IMAGE/PNG" gives false.
		return mimeType.startsWith("image/");
	}
}

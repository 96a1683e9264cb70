package com.torvaren.homeapp.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Pictures fetched from addresses that other services hand out, such as a QQ user's avatar.
 */
public class Util {

	/** The picture at that address, or null when it can't be had. */
	public static Bitmap getbitmap(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}

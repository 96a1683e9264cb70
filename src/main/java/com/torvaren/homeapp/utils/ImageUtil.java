/*
 * Decodes images at a reduced size in two passes. The first pass reads only the bounds, and the
 * second decodes with an inSampleSize chosen by sampleSize. The class also encodes a Bitmap as
 * JPEG Base64 text.
 */
package com.torvaren.homeapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Images scaled down to the size they are shown at, and photos as Base64 text for the server.
 */
public class ImageUtil {

	/** The image in that file, scaled down by a power of two to about width x height; null if it can't be read. */
	public static Bitmap getSizedBitmap(int width, int height, String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The bounds pass fills only outWidth and outHeight and allocates no pixels. If the file
		// can't be read they stay too small to pass the loop test, so sampleSize returns 1.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap getSizedBitmap(int width, int height, InputStream in) {
		try {
			// The whole stream is copied into memory because decoding needs the data twice, and a
			// stream can be read only once. The stream is read to its end but not closed here.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			byte[] data = bytes.toByteArray();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			options.inSampleSize = sampleSize(options, width, height);
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static int sampleSize(BitmapFactory.Options options, int width, int height) {
		int sample = 1;
		// Doubles the sample while halving again would still cover both the width and the height.
		// For 4000x3000 scaled to 1000x700 it tries 2 (2000x1500) and then 4 (1000x750), stops
		// before 8 (500x375), and returns 4. An image already smaller than the target gives 1.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		return sample;
	}

	/** The photo as JPEG in Base64, on one line, since the server gets it inside a JSON text. */
	public static String base64Photo(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG quality is 80 out of 100.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}

/*
 * Checks that ImageLoader reports a failed download through its callback with a null bitmap and
 * still loads a later image from the backend.
 */
package com.torvaren.homeapp.image;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.torvaren.homeapp.TestBackend;
import com.torvaren.homeapp.common.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	@Test
	public void anImageThatCannotBeFetchedIsReportedAndTheNextStillLoads() throws Exception {
		final Map<String, Bitmap> loaded = new HashMap<String, Bitmap>();
		ImageLoaderCallbackManager.ImageLoaderCallback callback = new ImageLoaderCallbackManager.ImageLoaderCallback() {
			@Override
			public void refresh(String loadedUrl, Bitmap loadedBitmap) {
				loaded.put(loadedUrl, loadedBitmap);
			}
		};
		String folder = RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath() + "/";
		ImageLoader loader = new ImageLoader();
		// Nothing listens on port 1, so the connection is refused, yet the callback is still
		// called for that url.
		loader.get(folder, "http://127.0.0.1:1/refused.png", true, callback); // nothing listens there
		TestBackend.await(() -> loaded.containsKey("http://127.0.0.1:1/refused.png"));
		assertNull(loaded.get("http://127.0.0.1:1/refused.png"));

		String photo = Urls.baseUrl + "photos/7001-fault.png";
		// The same loader fetches a photo the backend serves, so the earlier failure left it able
		// to load.
		loader.get(folder, photo, true, callback);
		TestBackend.await(() -> loaded.containsKey(photo));
		assertNotNull(loaded.get(photo));
	}
}

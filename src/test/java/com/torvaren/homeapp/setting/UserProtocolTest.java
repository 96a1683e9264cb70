/*
 * Tests for the user agreement screen, which loads its HTML into a WebView. The first test shows
 * the server's copy, then turns the network off and expects the same text from the copy stored on
 * the device. The second test stores a copy dated later than the server's and expects that copy to
 * win.
 */
package com.torvaren.homeapp.setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.torvaren.homeapp.R;
import com.torvaren.homeapp.TestBackend;
import com.torvaren.homeapp.db.dao.T_UserPeotocolDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserProtocolTest {

	/**
	 * This waits until the screen has called loadDataWithBaseURL on the WebView, then returns the
	 * HTML it passed.
	 */
	private static String shown(UserProtocol agreement) throws Exception {
		WebView page = (WebView) agreement.findViewById(R.id.webview_user_protocol);
		TestBackend.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		return shadowOf(page).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void theAgreementFromTheServerIsKeptAndShownOffline() throws Exception {
		assertTrue(shown(Robolectric.setupActivity(UserProtocol.class)).contains("电器管家用户协议"));

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline. The second launch can then only
		// show the copy stored by the first one.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertTrue(shown(Robolectric.setupActivity(UserProtocol.class)).contains("电器管家用户协议"));
	}

	@Test
	public void theStoredCopyIsShownWhileTheServerHasNoNewerOne() throws Exception {
		// Dating the stored copy 2099 makes sure the server's copy is not newer, so the screen
		// must keep the stored text.
		new T_UserPeotocolDao(RuntimeEnvironment.getApplication()).insertUesrProtocol("<p>本机保存的协议</p>", "2099-01-01 00:00:00");
		assertTrue(shown(Robolectric.setupActivity(UserProtocol.class)).contains("本机保存的协议"));
	}
}

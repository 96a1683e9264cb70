/*
 * Tests for the settings screen. They cover the logged-out view and how it sends feedback through
 * login, the logged-in view until logout, and the update check. The update check takes the newest
 * and minimum versions from system properties, and these are cleared after each test.
 */
package com.torvaren.homeapp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.TestBackend;
import com.torvaren.homeapp.user.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	/**
	 * System properties are shared by the whole JVM and outlive a test, so leaving them set would
	 * make later tests find an update.
	 */
	@After
	public void noNewVersion() {
		System.clearProperty("homeapp.update.latest");
		System.clearProperty("homeapp.update.min");
	}

	@Test
	public void loggedOutTheHubOffersLoginAndRegisterAndFeedbackGoesThroughLogin() {
		Setting settings = Robolectric.setupActivity(Setting.class);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.user_not_logged).getVisibility());
		assertEquals(View.GONE, settings.findViewById(R.id.user_logged).getVisibility());
		assertEquals("未登录", ((TextView) settings.findViewById(R.id.account)).getText().toString());

		// While logged out, feedback opens the login screen instead. That intent carries
		// FeedBack's Class as a serializable extra, and assertSame works because there is only one
		// Class object per loaded class.
		settings.findViewById(R.id.feed_back_layout).performClick();
		Intent asked = shadowOf(settings).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());
		assertSame(FeedBack.class, asked.getSerializableExtra("fromActivity"));
	}

	@Test
	public void loggedInTheHubShowsTheProfileUntilLogout() throws Exception {
		String customerId = TestBackend.login("13600000081");
		Setting settings = Robolectric.setupActivity(Setting.class);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.user_logged).getVisibility());
		assertEquals("13600000081", ((TextView) settings.findViewById(R.id.account)).getText().toString());

		// Logging out sets the customer id to an empty string, deletes the local customer record
		// and switches the screen back to the logged-out view.
		settings.findViewById(R.id.login_off).performClick();
		assertEquals("", ProjectApplication.getCustomer_Id());
		assertNull(ProjectApplication.t_CustomerDao.selectCustomerByCustomerId(customerId));
		assertEquals(View.GONE, settings.findViewById(R.id.user_logged).getVisibility());
		assertEquals("未登录", ((TextView) settings.findViewById(R.id.account)).getText().toString());
	}

	@Test
	public void theUpdateCheckOffersTheNewerVersionThatTheUpdateServiceNames() throws Exception {
		System.setProperty("homeapp.update.latest", "2.1.0");
		System.setProperty("homeapp.update.min", "1.0.0");
		Setting settings = Robolectric.setupActivity(Setting.class);
		settings.findViewById(R.id.version_layout).performClick();
		// The version check runs in the background, so the test waits for its dialog before
		// reading it.
		TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("最新版本: 2.1.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.version_code)).getText().toString());
	}
}

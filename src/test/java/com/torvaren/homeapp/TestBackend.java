/*
 * Shares one backend server across all tests in the JVM and gives the tests helpers that go
 * through it. server() starts it lazily and publishes its address as homeapp.baseUrl, which must
 * happen before the app reads its URLs. await() is the common wait: it keeps running the main
 * looper, where replies and UI updates land, until a condition holds. next(), send-style helpers
 * and the tests all build on it.
 */
package com.torvaren.homeapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvaren.homeapp.bean.BrandInfo;
import com.torvaren.homeapp.bean.Customer;
import com.torvaren.homeapp.bean.ItsProductCategoryInfo;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.db.dao.T_CustomerDao;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The replacement backend (stubs/server), started once for all tests, and the app pointed at it
 * before common/Urls is first loaded; with helpers that the jobs' tests share.
 */
public final class TestBackend {

	/**
	 * Null until server() first starts it, and stays null when homeapp.baseUrl was set elsewhere.
	 */
	private static BackendServer server;

	private TestBackend() {
	}

	/** The backend; none when homeapp.baseUrl already names one that was started apart (RunApp). */
	public static synchronized BackendServer server() {
		if (server == null && System.getProperty("homeapp.baseUrl") == null) {
			try {
				// Port 0 lets the system pick a free port; the chosen port is then written into
				// homeapp.baseUrl.
				server = new BackendServer().start(0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("homeapp.baseUrl", "http://127.0.0.1:" + server.port() + "/");
		}
		return server;
	}

	/** Runs the main looper, where server replies arrive, until the condition holds. */
	public static void await(Callable<Boolean> condition) throws Exception {
		// Gives up after 15 seconds; the short sleep lets background threads progress between
		// looper runs.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// One more idle after the condition holds runs whatever the same reply posted afterwards.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A request to the server, as the app sends it; its JSON answer. */
	public static JsonObject call(String url, String... keysAndValues) throws IOException {
		// The url must already end its path with "?" and any fixed part; pairs follow, each ending
		// in "&", so ("A", "1") adds "&A=1&". Values are URL-encoded, keys are not, and an odd
		// number of arguments throws.
		StringBuilder query = new StringBuilder(url).append("&");
		for (int i = 0; i < keysAndValues.length; i += 2) {
			query.append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8")).append('&');
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(query.toString()).openConnection();
		// Every request carries Basic credentials, Base64-encoded.
		connection.setRequestProperty("Authorization",
				"Basic " + Base64.getEncoder().encodeToString("YOUR_API_USER:YOUR_API_PASSWORD".getBytes(StandardCharsets.UTF_8)));
		try (InputStream in = connection.getInputStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/** A customer registered on the server and logged in on the phone, as the register screen leaves them. */
	public static String login(String phone) throws IOException {
		JsonObject answer = call(Urls.GetUserRegisterInfo, "Username", phone, "Password", "abc123");
		// Registration fails for a phone already known to the server, so the same password is used
		// to log in instead.
		if (!answer.get("Success").getAsBoolean()) { // registered by an earlier test
			answer = call(Urls.GetUserLoginInfo, "Username", phone, "Password", "abc123", "AccountType", "10", "UserId", "");
		}
		String customerId = answer.get("CustomerId").getAsString();
		Customer customer = new Customer();
		customer.setAccount(phone);
		customer.setMobile(phone);
		customer.setCustomerId(customerId);
		// Writes the customer and a logged-in status locally, which is what makes the app's
		// screens treat this customer as current.
		T_CustomerDao dao = new T_CustomerDao(RuntimeEnvironment.getApplication());
		dao.inseartCustomer(customer, RuntimeEnvironment.getApplication());
		dao.insertCustomerLoginStatus(customerId);
		return customerId;
	}

	/** The next activity that the given one starts (once the server has answered, if need be), created and shown. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) throws Exception {
		// Waits until the activity records a start, then consumes it and builds the named class
		// with the very same intent.
		await(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	/** Taps the list row whose brand or category has that name. */
	public static void tap(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Rows of any other type yield null and never match; if no row matches, an
			// AssertionError names what was missing.
			String itemName = item instanceof BrandInfo ? ((BrandInfo) item).getName()
					: item instanceof ItsProductCategoryInfo ? ((ItsProductCategoryInfo) item).getName() : null;
			if (name.equals(itemName)) {
				shadowOf(list).performItemClick(i);
				return;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	/** The last captcha that the server's SMS stand-in sent to that phone. */
	public static String captcha(String phone) {
		// Scans the outbox from newest to oldest; the ":" after the phone stops "1380" from
		// matching messages sent to "13800".
		for (int i = server().outbox.size() - 1; i >= 0; i--) {
			String sms = server().outbox.get(i);
			if (sms.startsWith(phone + ":")) {
				// The captcha is taken as the message's last six characters.
				return sms.substring(sms.length() - 6);
			}
		}
		throw new AssertionError("no captcha sent to " + phone);
	}
}

/*
 * Exercises HttpRequest, HttpRequestTask and SimpleHttpRequest against the backend. Each request
 * reports through a TaskListener on the main looper, so send() polls the listener with
 * TestBackend.await. The cases separate a server reply that says no from a failed request, and
 * check that a posted value survives encoding.
 */
package com.torvaren.homeapp.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.torvaren.homeapp.TestBackend;
import com.torvaren.homeapp.bean.RegisterResult;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.task.GenericTask;
import com.torvaren.homeapp.task.HttpRequestTask;
import com.torvaren.homeapp.task.TaskListener;
import com.torvaren.homeapp.task.TaskResult;
import com.torvaren.homeapp.utils.GsonJsonParser;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

	/**
	 * Keeps only the final result; await polls this field until it is set.
	 */
	private static class Listener implements TaskListener {
		TaskResult result;

		@Override
		public void onPreExecute(GenericTask task) {
		}

		@Override
		public void onProgressUpdate(GenericTask task, Object data) {
		}

		@Override
		public void onCancelled(GenericTask task) {
		}

		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			this.result = result;
		}

		@Override
		public String getName() {
			return "test";
		}
	}

	private static TaskResult get(String url, String... keysAndValues) throws Exception {
		return send(false, url, keysAndValues);
	}

	/**
	 * Pairs keysAndValues into request parameters, sends by POST or GET, and blocks until the
	 * listener has a result.
	 */
	private static TaskResult send(boolean post, String url, String... keysAndValues) throws Exception {
		HttpRequestParamManager params = new HttpRequestParamManager();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			params.add(keysAndValues[i], keysAndValues[i + 1]);
		}
		final Listener listener = new Listener();
		if (post) {
			new HttpRequest(url, params, listener).sendPostRequest(RuntimeEnvironment.getApplication());
		} else {
			new HttpRequest(url, params, listener).sendGetRequest(RuntimeEnvironment.getApplication());
		}
		TestBackend.await(() -> listener.result != null);
		return listener.result;
	}

	@Test
	public void theServersRefusalComesBackAsAReplyNotAsAFailure() throws Exception {
		// Registers the phone directly first, so the app's own attempt is refused by the server.
		TestBackend.call(Urls.GetUserRegisterInfo, "Username", "13700000011", "Password", "abc123");
		TaskResult again = get(Urls.GetUserRegisterInfo, "Username", "13700000011", "Password", "abc123");
		// A refusal is still an HTTP 200 answer, so the task succeeds and the refusal is read from
		// the parsed body.
		assertEquals(TaskResult.TASK_RESULT_OK, again.code);
		assertFalse(((RegisterResult) GsonJsonParser.parseStringToObject((String) again.obj, RegisterResult.class)).isSuccess());
	}

	@Test
	public void aStatusOtherThan200IsAFailedTask() throws Exception {
		// An unknown operation answers 404, which the task reports as failed with the status in
		// its message.
		TaskResult result = get(Urls.baseUrl + "UserService.svc/NoSuchOperation?");
		assertEquals(TaskResult.TASK_RESULT_FAILED, result.code);
		assertEquals("StatusCode: 404", result.msg);
		// The simple helpers throw HttpException on the same status instead of returning a result.
		assertThrows(HttpException.class, () -> SimpleHttpRequest.get(Urls.baseUrl + "UserService.svc/NoSuchOperation?"));
		assertThrows(HttpException.class, () -> SimpleHttpRequest.getImage(Urls.baseUrl + "photos/none.png"));

		final Listener listener = new Listener();
		HttpRequestTask noMethod = new HttpRequestTask();
		noMethod.setListener(listener);
		// With null as its first argument, the task ends as failed rather than sending anything.
		noMethod.execute(null, Urls.GetUserRegisterInfo, null, RuntimeEnvironment.getApplication());
		TestBackend.await(() -> listener.result != null);
		assertEquals(TaskResult.TASK_RESULT_FAILED, listener.result.code);
	}

	@Test
	public void aPostedValueArrivesAsTyped() throws Exception {
		// The quote and backslash would break naive string building; logging in with the same
		// value succeeds only if the posted value arrived unchanged.
		String password = "pa\"ss\\1";
		assertEquals(TaskResult.TASK_RESULT_OK, send(true, Urls.GetUserRegisterInfo, "Username", "13700000012", "Password", password).code);
		assertTrue(TestBackend.call(Urls.GetUserLoginInfo, "Username", "13700000012", "Password", password, "AccountType", "10", "UserId", "")
				.get("Success").getAsBoolean());
	}
}

package com.torvaren.homeapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The replacement backend (stubs/server), started once for all tests, and the app pointed at it
 * before common/Urls is first loaded.
 */
public final class TestBackend {

	private static BackendServer server;

	private TestBackend() {
	}

	public static synchronized BackendServer server() {
		if (server == null) {
			try {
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
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}

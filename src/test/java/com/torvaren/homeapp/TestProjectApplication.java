/*
 * Starts or finds the test backend, setting homeapp.baseUrl, before ProjectApplication's own
 * startup runs.
 */
package com.torvaren.homeapp;

/**
 * The app as Robolectric starts it for each test (it takes "Test" + the manifest's application
 * class when there is one): ProjectApplication, with the replacement backend running and the
 * app pointed at it before any of the app's code can load common/Urls.
 */
public class TestProjectApplication extends ProjectApplication {

	@Override
	public void onCreate() {
		TestBackend.server();
		super.onCreate();
	}
}

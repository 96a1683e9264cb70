/*
 * Walks the app's first-run path in one JUnit method and prints what each screen shows, waiting on
 * the main looper for server replies between steps. Services that home records as started are run
 * inline, and AsyncTask's shared pool is polled until idle so that table row counts can be
 * compared before and after the sync.
 */
package com.torvaren.homeapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torvaren.homeapp.bean.NotificationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Starts the app in its host, Robolectric standing in for the phone, from the launcher that the
 * manifest names, and prints what each screen shows: the first-run guide, home after its start
 * link, what the services that home starts bring (the reference-data sync), and the messages.
 * Not one of the tests: run it with -Dtest=RunApp (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	/**
	 * Prints the screen's visible texts under a header line with the given screen name and the
	 * activity's class name.
	 */
	private static void show(String screen, Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("== " + screen + " (" + activity.getClass().getSimpleName() + ")" + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		// An invisible view hides its whole subtree, so none of its descendants' texts are
		// collected.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n   ").append(((TextView) view).getText().toString().replace('\n', ' '));
		}
		// ListView rows are skipped here; the messages screen prints its list items separately
		// below.
		if (view instanceof ViewGroup && !(view instanceof ListView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	private static String rows(String tables) {
		StringBuilder rows = new StringBuilder();
		for (String table : tables.split(" ")) {
			// Joins one row count per space-separated table name with "/", so two tables with 3
			// and 7 rows give "3/7".
			rows.append(rows.length() == 0 ? "" : "/").append(ProjectApplication.dbManager.getT_BrandDao().selectFormCount(table));
		}
		return rows.toString();
	}

	@Test
	public void run() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.torvaren.homeapp");
		Activity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
		show("guide, first page", guide);
		ViewPager pages = (ViewPager) guide.findViewById(R.id.viewpager);
		// Jumps to the guide's last page; the start button is awaited because it may not exist
		// until that page is built.
		pages.setCurrentItem(pages.getAdapter().getCount() - 1);
		TestBackend.await(() -> guide.findViewById(R.id.iv_start_main) != null);
		guide.findViewById(R.id.iv_start_main).performClick();

		MainActivity home = TestBackend.next(guide);
		// The unread badge appears only after the server's answer is handled, which marks home as
		// ready.
		TestBackend.await(() -> home.findViewById(R.id.unread_text).getVisibility() == View.VISIBLE);
		show("home, with the count of unread messages", home);
		String tables = "BrandInfo ItsProductCategoryInfo BrandProductCategoryMapping";
		String before = rows(tables);
		ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Each service that home started is taken off its shadow queue and run synchronously; the
		// loop ends when none are left.
		for (Intent service; (service = shadowOf(home).getNextStartedService()) != null; ) { // what home starts
			Robolectric.buildIntentService(Class.forName(service.getComponent().getClassName()).asSubclass(IntentService.class), service)
					.create().handleIntent();
		}
		// The sync's work runs on AsyncTask's pool, so the after count is read only once that pool
		// is idle with nothing queued.
		TestBackend.await(() -> background.getActiveCount() == 0 && background.getQueue().isEmpty());
		System.out.println("== the reference-data sync (GetBaseDataService), rows in " + tables + ": " + before + " -> " + rows(tables));

		home.findViewById(R.id.message_layout).performClick();
		Activity messages = TestBackend.next(home);
		ListView list = (ListView) messages.findViewById(R.id.message_listview);
		TestBackend.await(() -> list.getAdapter().getCount() > 0);
		show("messages", messages);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			NotificationInfo message = (NotificationInfo) list.getAdapter().getItem(i);
			System.out.println("   " + message.getCreated() + "  " + message.getMessage());
		}
		// Takes the messages screen's started activity off its shadow queue without building it.
		shadowOf(messages).getNextStartedActivity();
	}
}

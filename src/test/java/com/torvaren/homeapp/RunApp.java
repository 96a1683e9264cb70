package com.torvaren.homeapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

/**
 * Starts the app in its host, Robolectric standing in for the phone, from the launcher that the
 * manifest names, and prints what each screen shows: the first-run guide, home after its start
 * link, and the messages. Not one of the tests: run it with -Dtest=RunApp (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	private static void show(String screen, Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("== " + screen + " (" + activity.getClass().getSimpleName() + ")" + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n   ").append(((TextView) view).getText().toString().replace('\n', ' '));
		}
		if (view instanceof ViewGroup && !(view instanceof ListView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	@Test
	public void run() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.torvaren.homeapp");
		Activity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
		show("guide, first page", guide);
		ViewPager pages = (ViewPager) guide.findViewById(R.id.viewpager);
		pages.setCurrentItem(pages.getAdapter().getCount() - 1);
		TestBackend.await(() -> guide.findViewById(R.id.iv_start_main) != null);
		guide.findViewById(R.id.iv_start_main).performClick();

		MainActivity home = TestBackend.next(guide);
		TestBackend.await(() -> home.findViewById(R.id.unread_text).getVisibility() == View.VISIBLE);
		show("home, with the count of unread messages", home);

		home.findViewById(R.id.message_layout).performClick();
		Activity messages = TestBackend.next(home);
		ListView list = (ListView) messages.findViewById(R.id.message_listview);
		TestBackend.await(() -> list.getAdapter().getCount() > 0);
		show("messages", messages);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			NotificationInfo message = (NotificationInfo) list.getAdapter().getItem(i);
			System.out.println("   " + message.getCreated() + "  " + message.getMessage());
		}
		shadowOf(messages).getNextStartedActivity();
	}
}

/*
 * Covers the customer's messages: the home badge count, the list screen reading and deleting on
 * the server, push broadcasts turned into notifications, and the list adapter's row reuse. Server
 * state is checked through onServer, which asks the backend directly rather than going through the
 * app. Logging in first sets the customer id that onServer and the screens use.
 */
package com.torvaren.homeapp.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.torvaren.homeapp.MainActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.TestBackend;
import com.torvaren.homeapp.adapter.UnReadMessageAdapter;
import com.torvaren.homeapp.bean.NotificationInfo;
import com.torvaren.homeapp.common.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnReadMessageActivityTest {

	/**
	 * Returns the ids of the current customer's notifications in the server's order; a null flag
	 * keeps all of them, otherwise only those whose named boolean field is true.
	 */
	private static List<String> onServer(String flag) throws Exception {
		List<String> ids = new ArrayList<String>();
		for (JsonElement n : TestBackend.call(Urls.GetUnreadNotificationInfo, "CustomerId", ProjectApplication.getCustomer_Id())
				.getAsJsonArray("NotificationInfos")) {
			if (flag == null || n.getAsJsonObject().get(flag).getAsBoolean()) {
				ids.add(n.getAsJsonObject().get("Id").getAsString());
			}
		}
		return ids;
	}

	@Test
	public void theCustomersMessagesAreListedReadAndDeletedOnTheServer() throws Exception {
		TestBackend.login("13800000001");
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		TextView unread = (TextView) home.findViewById(R.id.unread_text);
		// The badge shows four once the server's unread count has been handled.
		TestBackend.await(() -> "4".equals(unread.getText().toString()));

		home.findViewById(R.id.message_layout).performClick();
		UnReadMessageActivity messages = TestBackend.next(home);
		ListView list = (ListView) messages.findViewById(R.id.message_listview);
		TestBackend.await(() -> list.getAdapter().getCount() == 4);
		// The list is newest first, so position 3 holds the oldest message, id 1.
		assertEquals("4", ((NotificationInfo) list.getAdapter().getItem(0)).getId()); // newest first

		shadowOf(list).performItemClick(3); // the notice, id 1
		// Tapping a message marks it read on the server as well as in the row.
		TestBackend.await(() -> onServer("IsRead").contains("1"));
		assertTrue(((NotificationInfo) list.getAdapter().getItem(3)).isIsRead());

		// A long press on position 1, id 3, opens the delete dialog; confirming removes it on the
		// server and from the list.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0); // id 3
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		TestBackend.await(() -> list.getAdapter().getCount() == 3);
		assertEquals(List.of("4", "2", "1"), onServer(null));
	}

	@Test
	public void aMessagePushedWhileTheAppRunsIsANotificationThatOpensTheMessages() throws Exception {
		Robolectric.setupActivity(MainActivity.class);
		// Each push is the push service's message broadcast carrying the message as JSON in
		// message_string.
		Intent push = new Intent("com.baidu.android.pushservice.action.MESSAGE")
				.putExtra("message_string", "{\"Id\":\"90\",\"PushMessageType\":\"40\",\"Message\":\"服务升级通知\",\"Title\":\"x\"}");
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(push.getAction())
				.putExtra("message_string", "{\"Id\":\"91\",\"PushMessageType\":\"40\",\"Message\":\"新的保养提醒\",\"Title\":\"x\"}"));
		// The condition holds at once, so this only idles the main looper, letting both broadcasts
		// be handled.
		TestBackend.await(() -> true);

		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification's id is the message's Id, 90, so each push gets its own notification.
		Notification shown = shadowOf(notifications).getNotification(90);
		assertEquals("电器管家", shadowOf(shown).getContentTitle().toString());
		assertEquals("服务升级通知", shadowOf(shown).getContentText().toString());
		Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(UnReadMessageActivity.class.getName(), opens.getComponent().getClassName());
		Intent second = shadowOf(shadowOf(notifications).getNotification(91).contentIntent).getSavedIntent();
		// The second notification's intent carries its own message, 91, not a copy of the first.
		assertEquals("91", ((NotificationInfo) second.getSerializableExtra("pushmessage")).getId()); // each keeps its own
	}

	@Test
	public void aSurveyForAnApplianceNoLongerStoredShowsItsOwnTextOnARecycledRow() {
		NotificationInfo notice = new NotificationInfo();
		notice.setPushMessageType("40");
		notice.setMessage("服务升级通知");
		NotificationInfo survey = new NotificationInfo();
		survey.setPushMessageType("100");
		survey.setCustomerProductId("77777");
		survey.setMessage("请评价本次服务");
		UnReadMessageAdapter adapter = new UnReadMessageAdapter(RuntimeEnvironment.getApplication());
		adapter.setData(List.of(notice, survey));

		// The row built for the notice is passed back as the convertView for the survey, whose
		// appliance 77777 is not stored, so every text must be set again.
		View row = adapter.getView(1, adapter.getView(0, null, null), null);
		assertEquals("回访问卷", ((TextView) row.findViewById(R.id.message_title)).getText().toString());
		assertEquals("请评价本次服务", ((TextView) row.findViewById(R.id.message_content)).getText().toString());
	}
}

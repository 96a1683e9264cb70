/*
 * Robolectric tests that log a test customer in through TestBackend, open the repair-order list,
 * and follow its rows into the detail, photo, warranty and evaluation screens, checking both what
 * each screen shows and what the server stores afterwards. Every screen fills itself from a
 * background request, so each check first waits with TestBackend.await until the view it reads has
 * changed. TestBackend.next gives back the activity that the previous screen started. The helpers
 * reach the list's own adapter and find order 7001 by its id rather than by a fixed position,
 * because the list is ordered newest first.
 */
package com.torvaren.homeapp.myui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.TestBackend;
import com.torvaren.homeapp.adapter.MyOrderListAdapter;
import com.torvaren.homeapp.bean.MyOrderBean;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.widget.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class MyRepairActivityTest {

	/**
	 * The list's getAdapter returns a HeaderViewListAdapter here, so the cast unwraps it to reach
	 * MyOrderListAdapter and its public list of beans.
	 */
	private static MyOrderListAdapter orders(XListView list) {
		return (MyOrderListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The position of order 7001. */
	private static int position(XListView list) {
		// The loop calls orders(list) again on each pass, so it always reads the adapter that is
		// current. If no row holds 7001, it throws an AssertionError, which fails the test with a
		// clear message instead of a later index error.
		for (int i = 0; i < orders(list).getCount(); i++) {
			if ("7001".equals(orders(list).list.get(i).getCsoId())) {
				return i;
			}
		}
		throw new AssertionError("7001 not listed");
	}

	/** The row of order 7001, bound as the list shows it. */
	private static View row(XListView list) {
		// A null convertView makes the adapter inflate and bind a new row. Clicks on that row then
		// reach whatever listeners the adapter attached while binding.
		return orders(list).getView(position(list), null, list);
	}

	@Test
	public void theOrdersOfTheCustomersPhoneShowWithStationEngineerAndProgress() throws Exception {
		TestBackend.login("13800000001");
		MyRepairActivity orders = Robolectric.setupActivity(MyRepairActivity.class);
		XListView list = (XListView) orders.findViewById(R.id.my_repair_listview);
		// The adapter is set only after the order request returns, so the null check has to come
		// before getCount.
		TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		assertEquals("7002", orders(list).list.get(0).getCsoId()); // newest first
		// The title count is the number of orders still waiting for an evaluation.
		assertEquals("1", ((TextView) orders.findViewById(R.id.my_repair_title_num_tv)).getText().toString()); // to evaluate

		shadowOf(list).performItemClick(2);
		MyRepairInfoActivity detail = TestBackend.next(orders);
		// The detail layout stays hidden until its own request has filled it, so reading the
		// fields before this would see empty views.
		TestBackend.await(() -> detail.findViewById(R.id.my_repair_all_rl).getVisibility() == View.VISIBLE);
		assertEquals("NO:ASP001", ((TextView) detail.findViewById(R.id.my_repair_info_repairstationnum_tv)).getText().toString());
		assertEquals("广州市海珠区示例路1号", ((TextView) detail.findViewById(R.id.my_repair_info_repairstationadd_iv)).getText().toString());
		assertEquals("李师傅（男）", ((TextView) detail.findViewById(R.id.my_repair_info_engineername_iv)).getText().toString());
		ListView progress = (ListView) detail.findViewById(R.id.my_repair_info_listview);
		assertEquals(4, progress.getAdapter().getCount()); // the report, then the three steps
		shadowOf(progress).performItemClick(2); // the step with a photo
		Intent photos = shadowOf(detail).getNextStartedActivity();
		assertEquals(MyRepairSeeBigPicActivity.class.getName(), photos.getComponent().getClassName());
		// The photo address is built on the local test server's port, so the detail screen
		// resolves photo paths against the backend it talks to.
		assertEquals("http://127.0.0.1:" + TestBackend.server().port() + "/photos/7001-fault.png",
				photos.getStringArrayListExtra("photos").get(0));
	}

	@Test
	public void aStationWithNoPositionSaysSoInsteadOfNavigating() throws Exception {
		// This customer's order 7102 has a service station with no coordinates. The map icon must
		// be hidden, and tapping the address must only show a toast.
		TestBackend.login("13800000002");
		MyRepairActivity orders = Robolectric.setupActivity(MyRepairActivity.class);
		XListView list = (XListView) orders.findViewById(R.id.my_repair_listview);
		TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		shadowOf(list).performItemClick(1); // order 7102
		MyRepairInfoActivity detail = TestBackend.next(orders);
		TestBackend.await(() -> detail.findViewById(R.id.my_repair_all_rl).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, detail.findViewById(R.id.my_repair_info_addicon_iv).getVisibility());

		detail.findViewById(R.id.my_repair_info_repairstationadd_iv).performClick();
		assertEquals("暂无坐标不能进行导航", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void anEvaluationSavedOnTheServerTakesTheOrderOutOfTheOnesToEvaluate() throws Exception {
		TestBackend.login("13800000001");
		MyRepairActivity orders = Robolectric.setupActivity(MyRepairActivity.class);
		XListView list = (XListView) orders.findViewById(R.id.my_repair_listview);
		TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);

		// the warranty card of the order's contract
		row(list).findViewById(R.id.my_repair_items_warrantycard_tv).performClick();
		// The latest dialog may be a progress dialog that has no warranty_period view, so the wait
		// holds until the warranty dialog itself is showing.
		TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.warranty_period) != null);
		// The expected date is 2028-03-01 formatted with the default locale's date format, so the
		// check passes whatever locale the test runs under.
		String expires = DateFormat.getDateInstance().format(new SimpleDateFormat("yyyy-MM-dd").parse("2028-03-01"));
		assertEquals(expires, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.warranty_period)).getText().toString());

		// a row that showed an evaluated order, shown again for one still to evaluate
		MyOrderBean pending = orders(list).list.get(position(list));
		// This changes the shared bean in place, and the next step but one puts the flag back
		// before the row is rebound.
		pending.setQuestionarerAble(false);
		View recycled = orders(list).getView(position(list), null, list);
		pending.setQuestionarerAble(true);
		TextView evaluate = (TextView) orders(list).getView(position(list), recycled, list).findViewById(R.id.my_repair_items_pj_tv);
		assertTrue(evaluate.isEnabled());
		assertEquals("评价", evaluate.getText().toString());

		row(list).findViewById(R.id.my_repair_items_pj_tv).performClick();
		// Peek leaves the intent in the queue, so TestBackend.next can still start it. The copy
		// kept here is needed later to deliver the result.
		Intent asked = shadowOf(orders).peekNextStartedActivity();
		MyEvaluationActivity evaluation = TestBackend.next(orders);
		TestBackend.await(() -> evaluation.findViewById(R.id.my_pj_info_all_rl).getVisibility() == View.VISIBLE);
		evaluation.findViewById(R.id.choose_rl1).performClick();
		evaluation.findViewById(R.id.choose_rl4).performClick();
		evaluation.findViewById(R.id.my_pj_ok_btn).performClick();
		TestBackend.await(evaluation::isFinishing);

		// Robolectric does not pass a finished activity's result back by itself, so the
		// evaluation's result code and intent are handed to the list by hand.
		shadowOf(orders).receiveResult(asked, shadowOf(evaluation).getResultCode(), shadowOf(evaluation).getResultIntent());
		TestBackend.await(() -> orders.findViewById(R.id.my_repair_title_num_tv).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, orders.findViewById(R.id.title_right_btn).getVisibility()); // back to all orders
		// The server is asked directly, and every order of this customer must now report that it
		// cannot be evaluated.
		for (JsonElement cso : TestBackend.call(Urls.GetCsoListUrl, "customerId", ProjectApplication.getCustomer_Id())
				.getAsJsonArray("Csos")) {
			assertFalse(cso.getAsJsonObject().get("QuestionarerAble").getAsBoolean());
		}
	}

	@Test
	public void anEvaluationTheServerRefusesSaysWhy() throws Exception {
		// Order 9999 is unknown to the test server, so the evaluation is opened straight from an
		// intent instead of from the list.
		MyEvaluationActivity evaluation = Robolectric.buildActivity(MyEvaluationActivity.class,
				new Intent().putExtra("csoId", "9999").putExtra("BrandId", "3")).setup().get();
		TestBackend.await(() -> evaluation.findViewById(R.id.my_pj_info_all_rl).getVisibility() == View.VISIBLE);
		evaluation.findViewById(R.id.choose_rl1).performClick();
		evaluation.findViewById(R.id.choose_rl4).performClick();
		evaluation.findViewById(R.id.my_pj_ok_btn).performClick();
		TestBackend.await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("工单不存在或已评价", ShadowToast.getTextOfLatestToast());
		// When the server refuses, the screen shows the server's message and stays open, so the
		// user can try again.
		assertFalse(evaluation.isFinishing());
	}
}

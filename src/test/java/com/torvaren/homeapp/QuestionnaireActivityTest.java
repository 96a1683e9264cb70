/*
 * Drives one repair-reminder flow end to end against the test backend: a stored appliance is
 * called from its detail screen, which records a questionnaire entry with the call time. The
 * stored time is then moved back so the push service shows the home reminder, and the
 * questionnaire it opens sends its answers as a service request. The local database, through
 * T_QuestionDao, is both set up and checked between steps, so the order of calls and time edits
 * matters.
 */
package com.torvaren.homeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.torvaren.homeapp.bean.CustomerProduct;
import com.torvaren.homeapp.bean.QuestionnaireRes;
import com.torvaren.homeapp.db.dao.T_QuestionDao;
import com.torvaren.homeapp.service.QuestionPushService;
import com.torvaren.homeapp.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireActivityTest {

	@Test
	public void aHotlineCallRaisesTheQuestionnaireWhoseAnswersReachTheServerAndAskForTheRepairFollowUp() throws Exception {
		// Registers or logs in the phone on the backend and records the customer as logged in
		// locally; the returned id keys every question row below.
		String customerId = TestBackend.login("13600000031");
		CustomerProduct product = new CustomerProduct();
		product.setCustomerProductId("88001");
		product.setItsProductCategoryId("206");
		product.setBrandId("5");
		product.setPurchaseDate("2026-01-10");
		product.setSynchronous("1");
		// Stores the appliance locally under this customer, so the detail screen and the question
		// rows can find it without a server round trip.
		ProjectApplication.dbManager.getT_CustomerProductDao().inseartCustomerProductLocal(product, customerId);
		MainActivity home = Robolectric.setupActivity(MainActivity.class);

		// the call from the appliance's detail
		Bundle extras = new Bundle();
		// The detail screen looks the appliance up by its local row id, not by the server's
		// "88001", so that id is read back from the database.
		extras.putString("Id", String.valueOf(ProjectApplication.dbManager.getT_CustomerProductDao().selectCustomerProduct("88001").getId()));
		MyElectronicsDetialActivity detail = Robolectric.buildActivity(MyElectronicsDetialActivity.class,
				new Intent().putExtras(extras)).setup().get();
		detail.findViewById(R.id.a_key_factory_service).performClick();
		// Confirming the dialog starts the dial intent; besides checking its number, this first
		// call creates the question row of type "common".
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertEquals("tel:4000000500", shadowOf(detail).getNextStartedActivity().getDataString());
		T_QuestionDao questions = ProjectApplication.dbManager.getT_QuestionDao();
		assertEquals("common", questions.queryStatus(customerId, "88001").getQuestionType());

		// a call a minute after the first is the one the reminder counts from
		String aMinuteAgo = String.valueOf(System.currentTimeMillis() - 60 * 1000);
		// Moves the stored call time back a minute; the assertion after the second call shows that
		// a later call overwrites the stored time.
		questions.uddateCallTime(customerId, "88001", aMinuteAgo);
		detail.findViewById(R.id.a_key_factory_service).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertTrue(Long.parseLong(questions.queryStatus(customerId, "88001").getCallDate()) > Long.parseLong(aMinuteAgo));

		// half an hour later the reminder's rule (more than three minutes) is met
		questions.uddateCallTime(customerId, "88001", String.valueOf(System.currentTimeMillis() - 31 * 60 * 1000));
		// Runs the push service inline; idling the main looper for six seconds lets its delayed
		// posts reach the home screen and show the reminder.
		Robolectric.buildIntentService(QuestionPushService.class).create().handleIntent();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		View reminder = home.findViewById(R.id.newtip);
		assertEquals(View.VISIBLE, reminder.getVisibility());

		reminder.performClick();
		QuestionnaireActivity questionnaire = TestBackend.next(home);
		questionnaire.findViewById(R.id.button_call_repair).performClick(); // calls again from here
		// Taken right after the questionnaire's own call button updates the stored time, so it
		// must match the RequestTime the submit sends.
		String called = TimeUtil.getLastCallTime(Long.parseLong(questions.queryStatus(customerId, "88001").getCallDate()));
		questionnaire.findViewById(R.id.radio1).performClick();
		questionnaire.findViewById(R.id.radio3).performClick();
		questionnaire.findViewById(R.id.radio5).performClick();
		questionnaire.findViewById(R.id.checkBox_need_repair).performClick();
		questionnaire.findViewById(R.id.button_submit_repair).performClick();
		TestBackend.await(questionnaire::isFinishing);

		// Finds the request the server stored for this customer; other tests' customers share the
		// same map.
		Map<String, String> sent = TestBackend.server().serviceRequests.values().stream()
				.filter(r -> customerId.equals(r.get("CustomerId"))).findFirst().get();
		assertEquals("88001", sent.get("CustomerProductId"));
		assertEquals("true", sent.get("CallSucceeded"));
		assertEquals("true", sent.get("NeedRepair"));
		assertEquals("400-000-0500", sent.get("PhoneNumber"));
		assertEquals(called, sent.get("RequestTime"));
		QuestionnaireRes followUp = questions.queryStatus(customerId, "88001");
		assertEquals("repair", followUp.getQuestionType());
		// Matches the entry by identity to get the server's key, which must be the request id kept
		// locally for the repair follow-up.
		assertEquals(TestBackend.server().serviceRequests.entrySet().stream().filter(e -> e.getValue() == sent).findFirst().get().getKey(),
				followUp.getCustomerServiceRequestId());
		// The reminder is hidden again once the questionnaire has been submitted.
		assertEquals(View.GONE, reminder.getVisibility());
	}
}

/*
 * Tests for the warranty query screen. The query must refuse to run until a category is chosen.
 * After a category, subcategory and brand are picked on three chained screens, it must show the
 * factory warranty in years. Robolectric does not deliver results by itself, so the test passes
 * the first picker's result back to the query screen by hand.
 */
package com.torvaren.homeapp.warranty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.torvaren.homeapp.R;
import com.torvaren.homeapp.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WarrantyPeriodActivityTest {


	@Test
	public void aQueryWithNothingChosenAsksForTheCategory() {
		WarrantyPeriodActivity query = Robolectric.setupActivity(WarrantyPeriodActivity.class);
		query.findViewById(R.id.querry).performClick();
		assertEquals(query.getString(R.string.please_choose_first_productcategory_text), ShadowToast.getTextOfLatestToast());
		// Until a query succeeds, the years field shows "?".
		assertEquals("?", ((TextView) query.findViewById(R.id.warrant_period_year)).getText().toString());
	}

	@Test
	public void theQueryShowsTheFactoryWarrantyInYearsOfTheCategoryAndBrandChosen() throws Exception {
		WarrantyPeriodActivity query = Robolectric.setupActivity(WarrantyPeriodActivity.class);
		query.findViewById(R.id.choose_first_productcategory).performClick();
		// Peek leaves the intent queued for TestBackend.next and keeps it for delivering the
		// result later.
		Intent asked = shadowOf(query).peekNextStartedActivity();
		Activity first = TestBackend.next(query);
		// TestBackend.tap selects the list row shown with the given text.
		TestBackend.tap((ListView) first.findViewById(R.id.productcategoty_list), "空调");
		Activity second = TestBackend.next(first);
		TestBackend.tap((ListView) second.findViewById(R.id.productcategoty_list_second), "壁挂式空调");
		Activity brand = TestBackend.next(second);
		TestBackend.tap((ListView) brand.findViewById(R.id.list_brands), "格力(GREE)");

		// the pickers all finish together, and the first one answers the query screen
		assertEquals(true, first.isFinishing() && second.isFinishing() && brand.isFinishing());
		// Only the first picker's result reaches the query screen, so that is the one delivered.
		shadowOf(query).receiveResult(asked, shadowOf(first).getResultCode(), shadowOf(first).getResultIntent());
		query.findViewById(R.id.querry).performClick();

		// 格力 gives 壁挂式空调 72 months
		assertEquals("6", ((TextView) query.findViewById(R.id.warrant_period_year)).getText().toString());
	}
}

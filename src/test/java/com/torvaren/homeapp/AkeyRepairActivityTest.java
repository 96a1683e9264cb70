/*
 * Opens the repair directory under Robolectric with MainActivity set up first, then types a
 * partial name into the search box and checks that exactly one brand stays listed. It then taps
 * that brand and reads the hotline buttons from the dialog the tap opens.
 */
package com.torvaren.homeapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torvaren.homeapp.bean.BrandInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AkeyRepairActivityTest {

	@Test
	public void theDirectoryNarrowsToTheTypedNameAndABrandTappedListsItsHotlines() {
		Robolectric.setupActivity(MainActivity.class);
		AkeyRepairActivity directory = Robolectric.setupActivity(AkeyRepairActivity.class);
		ListView brands = (ListView) directory.findViewById(R.id.list_brands);
		((EditText) directory.findViewById(R.id.search_brand)).setText("hai");

		List<String> listed = new ArrayList<String>();
		// Only BrandInfo items are collected, so any other rows the adapter holds are left out of
		// the comparison.
		for (int i = 0; i < brands.getAdapter().getCount(); i++) {
			if (brands.getAdapter().getItem(i) instanceof BrandInfo) {
				listed.add(((BrandInfo) brands.getAdapter().getItem(i)).getName());
			}
		}
		// The lower-case "hai" must narrow the whole directory to this single brand.
		assertEquals(List.of("海尔(Haier)"), listed);

		TestBackend.tap(brands, "海尔(Haier)");
		// The hotline dialog is the latest one shown after the tap. Its phone_layout holds one
		// child per number, each with a button labelled with that number.
		LinearLayout phones = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.phone_layout);
		List<String> numbers = new ArrayList<String>();
		for (int i = 0; i < phones.getChildCount(); i++) {
			numbers.add(((Button) phones.getChildAt(i).findViewById(R.id.phone_view_btn)).getText().toString());
		}
		// the out-of-warranty line, the brand's own, then one for each of its categories
		assertEquals(List.of("400-000-0000", "400-000-0300", "400-000-0305", "400-000-0306"), numbers);
	}
}

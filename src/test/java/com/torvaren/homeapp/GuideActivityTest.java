/*
 * Two Robolectric runs of the launch flow. The first run fakes the device brand and model, pages
 * through the guide and taps start; it expects MainActivity, a finished guide, and the phone
 * stored as one appliance. The later run has the first-run preference already cleared, so it goes
 * straight to MainActivity, whose start launches GetBaseDataService. Running that service must add
 * a brand, a category and a brand-category mapping that are absent from the shipped data.
 */
package com.torvaren.homeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import com.torvaren.homeapp.bean.CustomerProduct;
import com.torvaren.homeapp.service.GetBaseDataService;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	@Test
	public void theFirstRunGoesThroughTheGuideToHomeWithThisPhoneStoredAsAnAppliance() {
		// The faked build brand and model are what the guide records as this phone's appliance,
		// checked against the stored product below.
		ShadowBuild.setBrand("HUAWEI");
		ShadowBuild.setModel("P60");
		GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		// Moves to page index 3, where the start button is clicked. Idling the main looper lets
		// the page change settle before the click.
		pager.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();

		guide.findViewById(R.id.iv_start_main).performClick();

		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
		List<CustomerProduct> products = ProjectApplication.dbManager.getT_CustomerProductDao().selectCustomerProductList();
		assertEquals(1, products.size());
		assertEquals("P60", products.get(0).getModel());
		assertEquals("1", products.get(0).getBrandId()); // 华为(HUAWEI)
		assertEquals("201", products.get(0).getItsProductCategoryId()); // 智能手机
	}

	@Test
	public void laterRunsGoStraightHomeWhichBringsTheReferenceDataUpToDate() throws Exception {
		// Marks the first run as done in the first_pref preferences, so the guide forwards at once
		// instead of showing its pages.
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
		GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());

		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		// Robolectric records started services instead of running them, so the recorded intent is
		// run by hand below.
		Intent sync = shadowOf(home).getNextStartedService();
		assertEquals(GetBaseDataService.class.getName(), sync.getComponent().getClassName());
		// 西门子(SIEMENS) joined the server's brands after the data that the app ships with
		assertNull(ProjectApplication.dbManager.getT_BrandDao().selectBrandInfoById("9"));
		Robolectric.buildIntentService(GetBaseDataService.class, sync).create().handleIntent();
		// Polls until brand 9, the category and the mapping of category 203 to brand 9 are all
		// present, so the assertion after it reads finished data.
		TestBackend.await(() -> ProjectApplication.dbManager.getT_BrandDao().selectBrandInfoById("9") != null
				&& ProjectApplication.dbManager.getT_ProductCategoryDao().getProductCategoryIdbyName("吸尘器") != null
				&& ProjectApplication.dbManager.getT_BrandProductCategoryMappingDao().selectBrandProductCategoryMappingById(203, 9) != null);
		assertEquals("西门子(SIEMENS)", ProjectApplication.dbManager.getT_BrandDao().selectBrandInfoById("9").getName());
		// The flag is checked true after MainActivity has been set up.
		assertTrue(ProjectApplication.is_main_alive);
	}
}

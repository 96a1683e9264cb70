/*
 * Robolectric tests of the appliance list. They cover adding an appliance through the category,
 * brand and date wizard, the warranty days shown on its detail, a ruler that must come to rest,
 * syncing with the server in both directions, placeholder cells for categories, and the grid
 * adapter's reuse of rows. TestBackend supplies login, server calls, waits and the next started
 * activity. storeAppliance puts a refrigerator record straight into the local database, and
 * position finds its cell in the grid.
 */
package com.torvaren.homeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.torvaren.homeapp.adapter.MyElectronicsAdapter;
import com.torvaren.homeapp.bean.CustomerProduct;
import com.torvaren.homeapp.bean.ServiceContract;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.electronics.AddProductActivity;
import com.torvaren.homeapp.electronics.ChooseBrandActivity;
import com.torvaren.homeapp.electronics.ChooseFirstProductCategoryActivity;
import com.torvaren.homeapp.electronics.ChooseSecondProductCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyElectronicsActivityTest {


	@Test
	public void anApplianceAddedThroughTheWizardShowsOnTheListAndOnTheServer() throws Exception {
		// Each test that talks to the server logs in its own number, so their server records stay
		// apart.
		String customerId = TestBackend.login("13600000001");
		MyElectronicsActivity list = Robolectric.setupActivity(MyElectronicsActivity.class);
		TestBackend.await(() -> true);
		assertFalse(list.findViewById(R.id.panelContent).isShown()); // the rights panel starts closed
		list.findViewById(R.id.drop_down_img_id).performClick();
		assertTrue(list.findViewById(R.id.panelContent).isShown());

		list.findViewById(R.id.add_product_id).performClick();
		// Each wizard step is a started activity, fetched with TestBackend.next from the step
		// before it.
		ChooseFirstProductCategoryActivity first = TestBackend.next(list);
		TestBackend.tap((ListView) first.findViewById(R.id.productcategoty_list), "冰箱/冷柜");
		ChooseSecondProductCategoryActivity second = TestBackend.next(first);
		TestBackend.tap((ListView) second.findViewById(R.id.productcategoty_list_second), "对开门冰箱");
		ChooseBrandActivity brand = TestBackend.next(second);
		TestBackend.tap((ListView) brand.findViewById(R.id.list_brands), "海尔(Haier)");
		AddProductActivity add = TestBackend.next(brand);
		add.findViewById(R.id.choose_date_but).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestBackend.await(() -> true);
		((EditText) add.findViewById(R.id.model)).setText("BCD-400");
		add.findViewById(R.id.save).performClick();

		// Synchronous turns to "1" once the appliance has reached the server; a locally saved
		// product starts at "0", as storeAppliance shows.
		TestBackend.await(() -> "1".equals(ProjectApplication.dbManager.getT_CustomerProductDao()
				.selectCustomerProductList(customerId).get(0).getSynchronous()));
		assertTrue(add.isFinishing());
		List<CustomerProduct> products = ProjectApplication.dbManager.getT_CustomerProductDao().selectCustomerProductList(customerId);
		assertEquals("BCD-400", products.get(0).getModel());
		JsonArray archive = TestBackend.call(Urls.GetUserRecordInfo, "CustomerId", customerId).getAsJsonArray("CustomerProductsData");
		assertEquals(1, archive.size());
		assertEquals(products.get(0).getCustomerProductId(), archive.get(0).getAsJsonObject().get("CustomerProductId").getAsString());
		// 205 is the category stored for the chosen subcategory, the same id storeAppliance uses.
		assertEquals("205", archive.get(0).getAsJsonObject().get("ItsProductCategoryId").getAsString());
		GridView grid = (GridView) list.findViewById(R.id.grid);
		assertEquals("BCD-400", ((CustomerProduct) grid.getAdapter().getItem(0)).getModel());
		assertEquals(8, grid.getAdapter().getCount()); // the 7 other placeholders: 冰箱/冷柜's has left
	}

	/**
	 * Inserts an unsynced (Synchronous "0") record with brand 3, category 205 and model BCD-520W,
	 * keyed by the current time in milliseconds. The tests that don't log in pass an empty
	 * customerId.
	 */
	private static CustomerProduct storeAppliance(String customerId, String purchaseDate) {
		CustomerProduct product = new CustomerProduct();
		product.setCustomerProductId(String.valueOf(System.currentTimeMillis()));
		product.setItsProductCategoryId("205");
		product.setBrandId("3");
		product.setModel("BCD-520W");
		product.setPurchaseDate(purchaseDate);
		product.setSynchronous("0");
		ProjectApplication.dbManager.getT_CustomerProductDao().inseartCustomerProductLocal(product, customerId);
		return product;
	}

	/**
	 * Finds the cell by model, because placeholders and ordering decide where a product lands.
	 * Placeholder cells have no model and never match, and the test fails if no cell shows the
	 * model.
	 */
	private static int position(GridView grid, String model) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (model.equals(((CustomerProduct) grid.getAdapter().getItem(i)).getModel())) {
				return i;
			}
		}
		throw new AssertionError(model + " not shown");
	}

	@Test
	public void theDetailCountsTheWarrantyDaysLeftFromTheBrandsFactoryWarrantyForTheCategory() throws Exception {
		// Bought 100 days ago, so the 36-month warranty is still running and the number of days
		// left is positive.
		LocalDate purchased = LocalDate.now().minusDays(100);
		storeAppliance("", purchased.toString());
		MyElectronicsActivity list = Robolectric.setupActivity(MyElectronicsActivity.class);
		TestBackend.await(() -> true);
		GridView grid = (GridView) list.findViewById(R.id.grid);
		shadowOf(grid).performItemClick(position(grid, "BCD-520W"));
		MyElectronicsDetialActivity detail = TestBackend.next(list);

		// 海尔 gives 对开门冰箱 36 months of factory warranty (the brand-category mapping)
		long left = ChronoUnit.DAYS.between(LocalDate.now(), purchased.plusMonths(36));
		assertEquals(left + "天", ((TextView) detail.findViewById(R.id.period_remind_days)).getText().toString());
		assertEquals("整机保修期还有", ((TextView) detail.findViewById(R.id.period_remind)).getText().toString());
	}

	@Test
	public void aContractEndingOnThePurchaseDayLetsTheDetailsRulerFinish() throws Exception {
		String today = LocalDate.now().toString();
		// Purchase, effect and expiry are all today, so the contract spans no time at all.
		CustomerProduct product = storeAppliance("", today);
		ServiceContract contract = new ServiceContract();
		contract.setServiecContractId(1);
		contract.setEffectDate(today);
		contract.setExpireDate(today);
		contract.setProject("电保包-冰箱延保");
		contract.setServiceOptionType("2");
		ProjectApplication.dbManager.getT_CustomerProductDao().inseartServiceContractList(Arrays.asList(contract), product.getCustomerProductId());
		MyElectronicsActivity list = Robolectric.setupActivity(MyElectronicsActivity.class);
		TestBackend.await(() -> true);
		GridView grid = (GridView) list.findViewById(R.id.grid);
		shadowOf(grid).performItemClick(position(grid, "BCD-520W"));
		TestBackend.next(list);

		// a ruler of no years: its bar and marker run their course, and then nothing more is posted
		TestBackend.await(() -> {
			// Sleeps between checks, so work posted again and again would keep the main looper
			// from reading as idle.
			Thread.sleep(100);
			return shadowOf(Looper.getMainLooper()).isIdle();
		});
	}

	@Test
	public void anApplianceIsUploadedWhenTheServerHasNoneAndDeletingItUnbindsItThere() throws Exception {
		String customerId = TestBackend.login("13600000002");
		// A fixed past purchase date. The appliance starts unsynced, and this customer has nothing
		// on the server yet.
		storeAppliance(customerId, "2025-06-01");
		MyElectronicsActivity list = Robolectric.setupActivity(MyElectronicsActivity.class);
		TestBackend.await(() -> "1".equals(ProjectApplication.dbManager.getT_CustomerProductDao()
				.selectCustomerProductList(customerId).get(0).getSynchronous()));
		assertEquals(1, TestBackend.call(Urls.GetUserRecordInfo, "CustomerId", customerId).getAsJsonArray("CustomerProductsData").size());

		// With the title's right button pressed first, the item click opens a dialog whose
		// positive button deletes the appliance.
		list.findViewById(R.id.title_right_but).performClick();
		GridView grid = (GridView) list.findViewById(R.id.grid);
		shadowOf(grid).performItemClick(position(grid, "BCD-520W"));
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

		// Waits for the local list to empty, then checks that the server's archive for the
		// customer is empty as well.
		TestBackend.await(() -> ProjectApplication.dbManager.getT_CustomerProductDao().selectCustomerProductList(customerId).isEmpty());
		assertEquals(0, TestBackend.call(Urls.GetUserRecordInfo, "CustomerId", customerId).getAsJsonArray("CustomerProductsData").size());
	}

	@Test
	public void anApplianceNotYetUploadedIsKeptAndSentWhenTheServerHoldsOthers() throws Exception {
		String customerId = TestBackend.login("13600000003");
		// Creates one appliance on the server only, so the server already holds an appliance when
		// the list syncs.
		TestBackend.call(Urls.CreateProductInfo + "?", "CustomerId", customerId, "BrandId", "5", "ProductCategoryId", "206", "PurchaseDate", "2025-03-01");
		storeAppliance(customerId, "2025-06-01");
		Robolectric.setupActivity(MyElectronicsActivity.class);
		// The server must gain the local appliance, and no local row may stay unsynced. Afterwards
		// the local list holds both, the server's own appliance having been added to it.
		TestBackend.await(() -> TestBackend.call(Urls.GetUserRecordInfo, "CustomerId", customerId).getAsJsonArray("CustomerProductsData").size() == 2);
		TestBackend.await(() -> ProjectApplication.dbManager.getT_CustomerProductDao().selectCustomerProductListbySynchronous(customerId).isEmpty());
		assertEquals(2, ProjectApplication.dbManager.getT_CustomerProductDao().selectCustomerProductList(customerId).size());
	}

	@Test
	public void anApplianceOfAnUnknownCategoryLeavesTheOthersPlaceholdersAsTheyAre() throws Exception {
		storeAppliance("", "2025-06-01"); // 对开门冰箱
		CustomerProduct unknown = new CustomerProduct(); // listed first, as the one stored last
		unknown.setCustomerProductId("1");
		unknown.setItsProductCategoryId("999");
		unknown.setBrandId("3");
		unknown.setSynchronous("0");
		// Category 999 matches no known category, so this product takes no placeholder's place.
		ProjectApplication.dbManager.getT_CustomerProductDao().inseartCustomerProductLocal(unknown, "");
		MyElectronicsActivity list = Robolectric.setupActivity(MyElectronicsActivity.class);
		TestBackend.await(() -> true);
		GridView grid = (GridView) list.findViewById(R.id.grid);
		assertEquals(2 + 7, grid.getAdapter().getCount()); // 冰箱/冷柜's placeholder has left
	}

	@Test
	public void aRecycledRowShowsOnlyItsOwnBadge() {
		CustomerProduct editing = new CustomerProduct();
		editing.setItsProductCategoryId("205");
		editing.setBrandId("3");
		editing.setPurchaseDate("2025-06-01");
		editing.setIs_edit(true);
		CustomerProduct placeholder = new CustomerProduct();
		placeholder.setIs_PrecutProductCategory(true);
		placeholder.setPrecutProductCagegoryName("手机");
		CustomerProduct undated = new CustomerProduct();
		undated.setItsProductCategoryId("205");
		undated.setBrandId("3");
		ServiceContract lapsed = new ServiceContract();
		lapsed.setEffectDate("2023-01-01");
		lapsed.setExpireDate("2024-01-01");
		CustomerProduct expired = new CustomerProduct();
		expired.setItsProductCategoryId("205");
		expired.setBrandId("3");
		expired.setPurchaseDate("2023-01-01");
		expired.setServiceContractsData(Arrays.asList(lapsed));
		MyElectronicsAdapter adapter = new MyElectronicsAdapter(RuntimeEnvironment.getApplication());
		adapter.setData(Arrays.asList(editing, placeholder, undated, expired));

		View row = adapter.getView(0, null, null);
		TextView name = (TextView) row.findViewById(R.id.text);
		// Index 2 of getCompoundDrawables is the right-hand drawable; the editing product with a
		// purchase date shows factory_img.
		assertEquals(R.drawable.factory_img, shadowOf(name.getCompoundDrawables()[2]).getCreatedFromResId());
		adapter.getView(1, row, null);
		// A placeholder clears the badge and hides the delete icon that the editing row set.
		assertEquals(null, name.getCompoundDrawables()[2]);
		assertEquals(View.GONE, row.findViewById(R.id.delete_icon).getVisibility());
		// Shows the editing row again first, so the undated product must clear a badge that is
		// actually set.
		adapter.getView(0, row, null);
		adapter.getView(2, row, null);
		assertEquals(null, name.getCompoundDrawables()[2]);
		adapter.getView(3, row, null);
		Drawable badge = name.getCompoundDrawables()[2];
		// A purchase long past, with a contract that has already expired, gives the
		// out-of-protection badge.
		assertEquals(R.drawable.outprotect_icon, shadowOf(badge).getCreatedFromResId());
	}
}

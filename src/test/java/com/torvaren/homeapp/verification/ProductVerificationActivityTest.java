/*
 * Tests for finding service contracts by the holder's email or phone. The first test finds
 * contract 5003 by email, binds it, and then checks the appliance grid, the appliance detail
 * screen and the local database. The database check includes that loading the list again does not
 * store the contract twice. The second test checks the messages for malformed input, and that
 * nothing is started.
 */
package com.torvaren.homeapp.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvaren.homeapp.MyElectronicsActivity;
import com.torvaren.homeapp.MyElectronicsDetialActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.TestBackend;
import com.torvaren.homeapp.bean.Contract;
import com.torvaren.homeapp.bean.CustomerProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductVerificationActivityTest {

	@Test
	public void theContractsFoundByTheHoldersAddressAreBoundAndShowAsServiceContracts() throws Exception {
		String customerId = TestBackend.login("13600000041");
		ProductVerificationActivity find = Robolectric.setupActivity(ProductVerificationActivity.class);
		((EditText) find.findViewById(R.id.phone_number)).setText("vip@mail.example");
		find.findViewById(R.id.collar_privilege_but).performClick();
		TestBackend.await(() -> true);

		ProductVerificationDetialActivity found = TestBackend.next(find);
		ListView contracts = (ListView) found.findViewById(R.id.contract_list_view);
		assertEquals(1, contracts.getAdapter().getCount());
		assertEquals("5003", ((Contract) contracts.getAdapter().getItem(0)).getContractId());
		found.findViewById(R.id.collar_privilege_but_ok).performClick();
		TestBackend.await(() -> true);

		MyElectronicsActivity appliances = TestBackend.next(found);
		// The bound product is written to the local database in the background, so the test waits
		// for product 9003 there before reading the grid.
		TestBackend.await(() -> ProjectApplication.dbManager.getT_CustomerProductDao().selectCustomerProduct("9003") != null);
		GridView grid = (GridView) appliances.findViewById(R.id.grid);
		CustomerProduct bound = (CustomerProduct) grid.getAdapter().getItem(0);
		assertEquals("9003", bound.getCustomerProductId());
		assertEquals("YB5003", bound.getServiceContractsData().get(0).getCode());
		// Binding a contract must not change who is logged in.
		assertEquals(customerId, ProjectApplication.getCustomer_Id());

		// shadowOf is written out in full because this file has no static import of it.
		org.robolectric.Shadows.shadowOf(grid).performItemClick(0);
		MyElectronicsDetialActivity detail = TestBackend.next(appliances);
		assertEquals("您的服务特权由家电延保-电视提供", ((TextView) detail.findViewById(R.id.service_tishi)).getText().toString());
		assertTrue(detail.findViewById(R.id.period_remind_days).isShown());

		// the list again, stored afresh from the server, holds the contract once
		Robolectric.setupActivity(MyElectronicsActivity.class);
		// Opening the list again fetches the products and stores them again. The test waits for
		// the loading dialog to close, and the contract must then appear only once.
		TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, ProjectApplication.dbManager.getT_CustomerProductDao().selectServiceContractList("9003").size());
	}

	@Test
	public void aMalformedAddressGetsItsMessageAndNothingIsAsked() {
		ProductVerificationActivity find = Robolectric.setupActivity(ProductVerificationActivity.class);
		EditText address = (EditText) find.findViewById(R.id.phone_number);
		// An address with no dot after the @ is refused as an email, and "138-abc" is neither an
		// email nor a phone number. Each gets its own message.
		address.setText("owner@mail");
		find.findViewById(R.id.collar_privilege_but).performClick();
		assertEquals(find.getString(R.string.email_form_wrong), ShadowToast.getTextOfLatestToast());
		address.setText("138-abc");
		find.findViewById(R.id.collar_privilege_but).performClick();
		assertEquals(find.getString(R.string.please_input_phone_number_or_phone), ShadowToast.getTextOfLatestToast());
		// Neither input may start another screen.
		assertNull(org.robolectric.Shadows.shadowOf(find).getNextStartedActivity());
		assertFalse(find.isFinishing());
	}
}

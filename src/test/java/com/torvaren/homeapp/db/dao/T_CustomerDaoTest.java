package com.torvaren.homeapp.db.dao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.torvaren.homeapp.ProjectApplication;

@RunWith(RobolectricTestRunner.class)
public class T_CustomerDaoTest {

	@Test
	public void theLoginRowIsTheCustomerThatTheAppSeesAsLoggedIn() {
		assertEquals("", ProjectApplication.getCustomer_Id());
		new T_CustomerDao(RuntimeEnvironment.getApplication()).insertCustomerLoginStatus("10042");
		assertEquals("10042", ProjectApplication.getCustomer_Id());
	}
}

/*
 * One test for signing in with Weibo. The Weibo user id and name come from system properties,
 * which are cleared afterwards because the whole JVM shares them. The sign-in must log in an
 * account and store the Weibo name as that account's name.
 */
package com.torvaren.homeapp.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@After
	public void signOutOfWeibo() {
		System.clearProperty("homeapp.weibo.uid");
		System.clearProperty("homeapp.weibo.name");
	}

	@Test
	public void aWeiboSignInLogsInItsOwnAccount() throws Exception {
		System.setProperty("homeapp.weibo.uid", "5001234567");
		System.setProperty("homeapp.weibo.name", "微博用户甲");
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.sina_login).performClick();
		TestBackend.await(login::isFinishing);

		String customerId = ProjectApplication.getCustomer_Id();
		assertFalse(customerId.isEmpty());
		// The local account is stored under the Weibo user's name.
		assertEquals("微博用户甲", ProjectApplication.t_CustomerDao.selectCustomerByCustomerId(customerId).getAccount());
	}
}

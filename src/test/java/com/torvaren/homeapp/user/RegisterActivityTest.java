/*
 * Tests for registering and logging in. The first test registers a number, logs out, and checks
 * that a wrong password is refused and the right one is accepted. The second test checks that
 * registering is refused when the agreement box is unticked. The two helpers fill in the screens,
 * and logIn waits for either outcome.
 */
package com.torvaren.homeapp.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	/**
	 * This returns as soon as the login screen finishes or any toast appears, so it serves both
	 * the refused and the accepted case.
	 */
	private static LoginActivity logIn(String phone, String password) throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.phone_number)).setText(phone);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login_ok).performClick();
		TestBackend.await(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
		return login;
	}

	/**
	 * The same password goes in both fields, so a mismatch cannot be why a registration is
	 * refused.
	 */
	private static RegisterActivity register(String phone, String password) {
		RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
		((EditText) register.findViewById(R.id.phone_number)).setText(phone);
		((EditText) register.findViewById(R.id.password)).setText(password);
		((EditText) register.findViewById(R.id.password_two)).setText(password);
		return register;
	}

	@Test
	public void aRegisteredPhoneLogsInWithItsPasswordAndNotWithAnother() throws Exception {
		RegisterActivity register = register("13600000051", "secret12");
		register.findViewById(R.id.regist_but).performClick(); // the agreement box starts ticked
		TestBackend.await(register::isFinishing); // after the profile and the device are saved too
		String customerId = ProjectApplication.getCustomer_Id();
		assertFalse(customerId.isEmpty());

		ProjectApplication.t_CustomerDao.deleteCustomerLoginStatus(); // logged out
		LoginActivity refused = logIn("13600000051", "wrong123");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(refused.isFinishing());
		assertEquals("", ProjectApplication.getCustomer_Id());

		// Without this reset, the toast left from the refused attempt would end the next logIn's
		// wait at once.
		ShadowToast.reset();
		LoginActivity accepted = logIn("13600000051", "secret12");
		assertTrue(accepted.isFinishing());
		// 10007 is the result code the login screen sets when it succeeds.
		assertEquals(10007, shadowOf(accepted).getResultCode());
		assertEquals(customerId, ProjectApplication.getCustomer_Id());
		// Neither the registration nor the login may put the password in a request line.
		assertFalse(TestBackend.server().requestLines.toString().contains("secret12")); // sent in the body
	}

	@Test
	public void anUntickedAgreementIsRefused() {
		RegisterActivity register = register("13600000052", "secret12");
		// The box starts ticked, so one click unticks it.
		register.findViewById(R.id.argee_argrement).performClick();
		register.findViewById(R.id.regist_but).performClick();
		assertEquals("同意用户协议才能注册", ShadowToast.getTextOfLatestToast());
		assertFalse(register.isFinishing());
	}
}

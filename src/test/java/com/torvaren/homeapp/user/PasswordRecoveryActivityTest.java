/*
 * One test that goes through password recovery. It registers an account straight on the server,
 * asks for a captcha by SMS, enters the captcha the server sent, sets a new password, and then
 * checks that the server accepts a login with the new password.
 */
package com.torvaren.homeapp.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.torvaren.homeapp.R;
import com.torvaren.homeapp.TestBackend;
import com.torvaren.homeapp.common.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryActivityTest {

	@Test
	public void thePasswordIsResetWithTheCaptchaTheServerSentAndTheNewOneLogsIn() throws Exception {
		// The account is created by a direct call to the server, without the app, so the test owns
		// its starting password.
		TestBackend.call(Urls.GetUserRegisterInfo, "Username", "13600000061", "Password", "forgot11");
		PasswordRecoveryActivity account = Robolectric.setupActivity(PasswordRecoveryActivity.class);
		((EditText) account.findViewById(R.id.user_account)).setText("13600000061");
		account.findViewById(R.id.password_recovery_next).performClick();

		PasswordRecoveryTwoActivity captcha = TestBackend.next(account);
		// The test server records each SMS as the number, a colon and the text. Waiting for one to
		// this number makes sure a captcha exists before it is read.
		TestBackend.await(() -> TestBackend.server().outbox.stream().anyMatch(sms -> sms.startsWith("13600000061:")));
		((EditText) captcha.findViewById(R.id.verification_code)).setText(TestBackend.captcha("13600000061"));
		captcha.findViewById(R.id.password_recovery_next).performClick();

		PasswordRecoveryThreeActivity reset = TestBackend.next(captcha);
		((EditText) reset.findViewById(R.id.new_password_eidt)).setText("remember1");
		((EditText) reset.findViewById(R.id.new_password_eidt_two)).setText("remember1");
		reset.findViewById(R.id.password_reset_but).performClick();
		TestBackend.await(reset::isFinishing);
		// The new password must not appear in any recorded request line, which includes any query
		// string.
		assertFalse(TestBackend.server().requestLines.toString().contains("remember1")); // sent in the body

		// Logging in with the new password must now succeed.
		assertTrue(TestBackend.call(Urls.GetUserLoginInfo, "Username", "13600000061", "Password", "remember1", "AccountType", "10",
				"UserId", "").get("Success").getAsBoolean());
	}
}

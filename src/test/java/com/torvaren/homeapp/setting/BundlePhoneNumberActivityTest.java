/*
 * One test that binds a new mobile number. It enters the number, moves to the captcha screen, and
 * types the code TestBackend.captcha returns for that number. It then opens the settings screen
 * and waits until the settings screen shows the new number, because that screen may fill the field
 * only after its own request.
 */
package com.torvaren.homeapp.setting;


import android.widget.EditText;
import android.widget.TextView;

import com.torvaren.homeapp.R;
import com.torvaren.homeapp.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundlePhoneNumberActivityTest {

	@Test
	public void aMobileBoundWithItsCaptchaShowsInTheSettings() throws Exception {
		TestBackend.login("13600000071");
		BundlePhoneNumberActivity phone = Robolectric.setupActivity(BundlePhoneNumberActivity.class);
		((EditText) phone.findViewById(R.id.user_phone_number)).setText("13600000072");
		phone.findViewById(R.id.bundle_phonenumber_next).performClick();

		BundlePhoneNumberTwoActivity captcha = TestBackend.next(phone);
		((EditText) captcha.findViewById(R.id.verification_code)).setText(TestBackend.captcha("13600000072"));
		captcha.findViewById(R.id.bundle_but).performClick();
		// The captcha screen finishes only after the server has accepted the binding, so waiting
		// here keeps the settings check from running too early.
		TestBackend.await(captcha::isFinishing);

		Setting settings = Robolectric.setupActivity(Setting.class);
		TextView bound = (TextView) settings.findViewById(R.id.bundle_phone_number);
		TestBackend.await(() -> "13600000072".equals(bound.getText().toString()));
	}
}

/*
 * One test that answers the three-page questionnaire by choosing an option and pressing next on
 * each page, types a suggestion and submits it. It then looks through the suggestions the test
 * server recorded and checks that this customer's answers and text arrived.
 */
package com.torvaren.homeapp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.torvaren.homeapp.R;
import com.torvaren.homeapp.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

	@Test
	public void theAnswersAndTheSuggestionReachTheServer() throws Exception {
		String customerId = TestBackend.login("13600000101");
		FeedBack feedback = Robolectric.setupActivity(FeedBack.class);
		feedback.findViewById(R.id.radio_first_two).performClick();
		feedback.findViewById(R.id.button_next).performClick();
		feedback.findViewById(R.id.radio_second_one).performClick();
		feedback.findViewById(R.id.button_next).performClick();
		feedback.findViewById(R.id.radio_third_one).performClick();
		feedback.findViewById(R.id.button_next).performClick();
		((EditText) feedback.findViewById(R.id.editText_suggestion)).setText("希望增加更多品牌");
		// The submit button must be visible only once the last page has been passed.
		assertTrue(feedback.findViewById(R.id.button_submit).isShown());
		feedback.findViewById(R.id.button_submit).performClick();
		TestBackend.await(feedback::isFinishing);

		// This picks the record whose CustomerId matches the logged-in customer. If nothing
		// arrived, get() throws NoSuchElementException and the test fails.
		Map<String, String> sent = TestBackend.server().suggestions.stream()
				.filter(s -> customerId.equals(s.get("CustomerId"))).findFirst().get();
		// The answers are joined with commas in page order. That gives the second option of page
		// one, then the first option of pages two and three.
		assertEquals("每周,我的电器,满意", sent.get("Answer"));
		assertEquals("希望增加更多品牌", sent.get("Suggestion"));
	}
}

/*
 * One test: a reply cut off in the middle must come out of parseStringToObject as its
 * GosnParseException, not as Gson's own exception.
 */
package com.torvaren.homeapp.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.torvaren.homeapp.bean.VerifyCaptchaResult;
import com.torvaren.homeapp.utils.GsonJsonParser.GosnParseException;

@RunWith(RobolectricTestRunner.class)
public class GsonJsonParserTest {

	@Test(expected = GosnParseException.class)
	public void aBrokenReplyIsReportedAsAParseFailure() throws Exception {
		GsonJsonParser.parseStringToObject("{\"Success\":tru", VerifyCaptchaResult.class);
	}
}

package com.torvaren.homeapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.torvaren.homeapp.bean.VerifyCaptchaResult;
import com.torvaren.homeapp.utils.GsonJsonParser.GosnParseException;

@RunWith(RobolectricTestRunner.class)
public class GsonJsonParserTest {

	@Test
	public void aReplyBecomesItsBeanByTheServersKeyNames() throws Exception {
		VerifyCaptchaResult result = (VerifyCaptchaResult) GsonJsonParser.parseStringToObject(
				"{\"Success\":false,\"FailureReason\":\"验证码错误\",\"PvdId\":\"p-7\"}", VerifyCaptchaResult.class);
		assertEquals(false, result.isSuccess());
		assertEquals("验证码错误", result.getFailureReasion());
		assertEquals("p-7", result.getPvdId());
	}

	@Test(expected = GosnParseException.class)
	public void aBrokenReplyIsReportedAsAParseFailure() throws Exception {
		GsonJsonParser.parseStringToObject("{\"Success\":tru", VerifyCaptchaResult.class);
	}
}

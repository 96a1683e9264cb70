/*
 * Checks whole strings against fixed regular expressions for e-mail, phone, mobile and password
 * input. Each method returns true only if the entire text matches.
 */
package com.torvaren.homeapp.utils;

import java.util.regex.Pattern;

/**
 * The forms that typed phone numbers, e-mail addresses and passwords must have.
 */
public class PatternUtil {

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	/**
	 * The text must begin with a digit, so "-123" fails, while dashes anywhere after the first
	 * digit pass.
	 */
	private static final Pattern NUMBER = Pattern.compile("^\\d[\\d-]*$");
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

	public static boolean patternEmail(String text) {
		return EMAIL.matcher(text).matches();
	}

	/** A phone number: digits, which may be grouped by dashes, as in 400-000-0000. */
	public static boolean isNumber(String text) {
		return NUMBER.matcher(text).matches();
	}

	/** A mainland mobile number: 11 digits starting with 1. */
	public static boolean patternPhoneNumber(String text) {
		return MOBILE.matcher(text).matches();
	}

	/** A password: 6 to 16 letters or digits. */
	public static boolean passWordNumber(String text) {
		return PASSWORD.matcher(text).matches();
	}
}

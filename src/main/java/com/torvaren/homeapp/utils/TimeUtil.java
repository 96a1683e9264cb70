/*
 * Parses and formats dates with a new SimpleDateFormat on each call, in the default time zone. It
 * adds months, counts whole days and measures elapsed seconds. The day-based methods read only the
 * "yyyy-MM-dd" start of their text.
 */
package com.torvaren.homeapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates as the app stores them: days as "yyyy-MM-dd", times as "yyyy-MM-dd HH:mm:ss" or as
 * milliseconds since 1970 in text.
 */
public class TimeUtil {

	private static final long DAY = 24L * 60 * 60 * 1000;

	/** The day that many months after the given day, "yyyy-MM-dd". */
	public static String afterTime(String date, int months) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(getTimeFromString(date, "yyyy-MM-dd"));
		// Calendar clamps to the end of a shorter month, so the 31st plus one month, into a month
		// whose last day is the 30th, gives the 30th.
		calendar.add(Calendar.MONTH, months);
		return TimeFormat(calendar.getTime());
	}

	/** The day of a date, "yyyy-MM-dd". */
	public static String TimeFormat(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/** Whole days from one day to another (negative when the second is earlier); a time of day is ignored. */
	public static double getDays(String from, String to) {
		// Rounding absorbs a day of 23 or 25 hours at a daylight-saving change: 23 hours is 0.958
		// days, which rounds to 1.
		return Math.round(getDaysByFloat(from, to));
	}

	public static float getDaysByFloat(String from, String to) {
		return (float) (getTimeFromString(to, "yyyy-MM-dd").getTime() - getTimeFromString(from, "yyyy-MM-dd").getTime()) / DAY;
	}

	/** The date in that pattern; text after it is ignored, and unparsable text gives null. */
	public static Date getTimeFromString(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/** Seconds since the time given in milliseconds. */
	public static long checkTime(String millis) {
		// Integer division drops the remainder, so a time 90,500 ms ago gives 90.
		return (System.currentTimeMillis() - Long.parseLong(millis)) / 1000;
	}

	/** Now, "yyyy-MM-dd HH:mm:ss". */
	public static String getCurrentDate() {
		return getLastCallTime(System.currentTimeMillis());
	}

	/** A time given in milliseconds, "yyyy-MM-dd HH:mm:ss". */
	public static String getLastCallTime(long millis) {
		return DateUtil.dateFormat(new Date(millis));
	}
}

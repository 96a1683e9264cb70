/*
 * Formats and parses dates in the yyyy-MM-dd HH:mm:ss and yyyy-MM-dd patterns, in the default time
 * zone, and adds one second to a date.
 */
package com.torvaren.homeapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	
	public static String dateFormat(Date date)
	{
	   SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	   return dateformat.format(date);
	}
	
	public static Date dateFormatString(String date)
	{
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
		Date datetime =null;
		try 
		{
			// The result stays null when the text doesn't parse; parse ignores trailing text, so a
			// full date-time string gives midnight of its day.
			datetime =dateformat.parse(date);
		} 
		catch (ParseException e)
	    {
			e.printStackTrace();
		}
		return datetime;
	}
	
	public static Date dateFormatTwoString(String date)
	{
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date datetime =null;
		try 
		{
			datetime =dateformat.parse(date);
		} 
		catch (ParseException e)
	    {
			e.printStackTrace();
		}
		return datetime;
	}
	
	
	public static Date addOneSecond(Date date)
	{
		Calendar   calendar=Calendar.getInstance();
		calendar.setTime(date);
		// Calendar carries over, so 23:59:59 becomes 00:00:00 of the next day.
		calendar.add(Calendar.SECOND, 1);
		return calendar.getTime();
	}
	
}

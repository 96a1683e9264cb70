/*
 * Derives a number that grows with the time elapsed since a fixed start, and tells whether a
 * yyyy-MM-dd date is today or earlier.
 */
package com.torvaren.homeapp.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自定义账号
 * */
@SuppressLint("SimpleDateFormat")
public class ApplianceNumber {
	/**
	 * 获取账号值
	 * */
	public static long  getApplianceNumber(){
		
		long number=0;
		double nd=0.25;
		// Integer division makes t whole minutes, and the result rises 0.25 per minute from
		// 19874000: 86400 seconds is 1440 minutes, giving 19874360.
		double t=getDateSeconds()/60;
		double d=19874000;
		
		number =(long)(d += nd *t);
		
		return number;
	}
	
	public static long getDateSeconds() {
		SimpleDateFormat sdf_current_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 设置时间格式
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String currentTime = sdf_current_date.format(curDate);

		String beginTime = "2013-07-01 00:00:00";
		long seconds = 0;
		try {
			// Parsing the formatted current time drops its milliseconds, so the difference is in
			// whole seconds; a parse failure returns 0.
			Date dateEnd = sdf_current_date.parse(currentTime);
			Date dateBegin = sdf_current_date.parse(beginTime);
			seconds = (dateEnd.getTime() - dateBegin.getTime() ) / 1000;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return seconds;
	}


	public static boolean isBrithday(String selectTime)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); // 设置时间格式
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String currentTime = sdf.format(curDate);

		long millis = 0;
		try {
			// Both sides are cut to days, so today itself gives 0 and counts as true, while a
			// later date gives false.
			Date dateEnd = sdf.parse(currentTime);
			Date dateBegin = sdf.parse(selectTime);
			// A parse failure leaves 0, which counts as true below.
			millis = (dateEnd.getTime() - dateBegin.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}

		if(millis>=0){
			return true;
		}
		return false;
	}
}

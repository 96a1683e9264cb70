/*
 * Holds six flags that say whether two moments match at each unit, from year down to second. They
 * are set and read through plain accessors, and nothing in this class computes them.
 */
package com.torvaren.homeapp.diyclass;

public class SameTime {

	/**
	 * Each flag is false until its setter is called, so an unset unit reads as not matching.
	 */
	private boolean sameYear;
	private boolean sameMonth;
	private boolean sameDay;
	private boolean sameHour;
	private boolean sameMinute;
	private boolean sameSecond;
	public boolean isSameYear() {
		return sameYear;
	}
	public void setSameYear(boolean sameYear) {
		this.sameYear = sameYear;
	}
	public boolean isSameMonth() {
		return sameMonth;
	}
	public void setSameMonth(boolean sameMonth) {
		this.sameMonth = sameMonth;
	}
	public boolean isSameDay() {
		return sameDay;
	}
	public void setSameDay(boolean sameDay) {
		this.sameDay = sameDay;
	}
	public boolean isSameHour() {
		return sameHour;
	}
	public void setSameHour(boolean sameHour) {
		this.sameHour = sameHour;
	}
	public boolean isSameMinute() {
		return sameMinute;
	}
	public void setSameMinute(boolean sameMinute) {
		this.sameMinute = sameMinute;
	}
	public boolean isSameSecond() {
		return sameSecond;
	}
	public void setSameSecond(boolean sameSecond) {
		this.sameSecond = sameSecond;
	}
	
	
}

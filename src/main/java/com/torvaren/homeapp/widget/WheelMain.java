package com.torvaren.homeapp.widget;

import android.view.View;

import com.torvaren.homeapp.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * The date picker in layout timepicker: wheels of year, month and day, the days following the
 * month and year chosen.
 */
public class WheelMain {

	private static final int START_YEAR = 1900, END_YEAR = 2100;

	/** The screen's height in pixels; the wheels' text is sized by it. */
	public int screenheight;

	private final WheelView wv_year, wv_month, wv_day;

	public WheelMain(View timepickerview) {
		wv_year = (WheelView) timepickerview.findViewById(R.id.year);
		wv_month = (WheelView) timepickerview.findViewById(R.id.month);
		wv_day = (WheelView) timepickerview.findViewById(R.id.day);
	}

	/** @param month 0 for January, as Calendar counts */
	public void initDateTimePicker(int year, int month, int day) {
		wv_year.setViewAdapter(numbers(START_YEAR, END_YEAR));
		wv_year.setCurrentItem(year - START_YEAR);
		wv_month.setViewAdapter(numbers(1, 12));
		wv_month.setCurrentItem(month);
		updateDays();
		wv_day.setCurrentItem(day - 1);
		OnWheelChangedListener daysFollow = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays();
			}
		};
		wv_year.addChangingListener(daysFollow);
		wv_month.addChangingListener(daysFollow);
	}

	/** The days of the month chosen; the day chosen stays, within them. */
	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(START_YEAR + wv_year.getCurrentItem(), wv_month.getCurrentItem(), 1);
		int day = wv_day.getCurrentItem();
		wv_day.setViewAdapter(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
		wv_day.setCurrentItem(day);
	}

	/** The numbers from one to another, their size following the screen's height. */
	private ArrayWheelAdapter<String> numbers(int from, int to) {
		String[] numbers = new String[to - from + 1];
		for (int i = 0; i < numbers.length; i++) {
			numbers[i] = String.valueOf(from + i);
		}
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(wv_year.getContext(), numbers);
		adapter.setTextSize(Math.max(12, screenheight / 100 * 2));
		return adapter;
	}

	/** The date chosen, "yyyy-MM-dd". */
	public String getTime() {
		return String.format(Locale.US, "%d-%02d-%02d", START_YEAR + wv_year.getCurrentItem(), wv_month.getCurrentItem() + 1,
				wv_day.getCurrentItem() + 1);
	}
}

/*
 * Shows a date wheel in an AlertDialog, starting at today, and on confirm parses the chosen text
 * as "yyyy-MM-dd". Unless isCustomerTime is set, a date after now is refused with a toast.
 * Otherwise the text goes to the ChooseTimeListener.
 */
package com.torvaren.homeapp.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.torvaren.homeapp.R;
import com.torvaren.homeapp.listener.ChooseTimeListener;
import com.torvaren.homeapp.utils.TimeUtil;
import com.torvaren.homeapp.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * A date asked for in a dialog (WheelMain on layout timepicker), handed to the listener as
 * "yyyy-MM-dd". A purchase date may not lie in the future; a customer's own date (isCustomerTime,
 * a birthday) is checked by its screen.
 */
public class CalandarView {

	/**
	 * Read only when the dialog is confirmed, so it may be set at any time before that.
	 */
	public boolean isCustomerTime = false;

	private ChooseTimeListener chooseTimeListener;

	public void setChooseTimeListener(ChooseTimeListener chooseTimeListener) {
		this.chooseTimeListener = chooseTimeListener;
	}

	public void showCalandarView(final Activity activity) {
		View timepickerview = LayoutInflater.from(activity).inflate(R.layout.timepicker, null);
		final WheelMain wheelMain = new WheelMain(timepickerview);
		wheelMain.screenheight = new ScreenInfo(activity).getHeight();
		Calendar c = Calendar.getInstance();
		// The month is Calendar's zero-based value, passed on as it is.
		wheelMain.initDateTimePicker(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		new AlertDialog.Builder(activity).setTitle("选择时间").setView(timepickerview)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String time = wheelMain.getTime();
						Date date = TimeUtil.getTimeFromString(time, "yyyy-MM-dd");
						// The date is compared with the current moment, so today (parsed as
						// midnight) passes and tomorrow fails. The AlertDialog button closes the
						// dialog either way, so a refused date needs a new showCalandarView.
						if (!isCustomerTime && date.after(new Date())) {
							ToastUtils.showToastShort(activity, "对不起购机日期不能选择未来时间");
						} else {
							chooseTimeListener.timeChange(time);
						}
					}
				}).setNegativeButton("取消", null).show();
	}
}

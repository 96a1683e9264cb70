/*
 * Posts a status-bar notification for a NotificationInfo. Tapping it opens the given Activity with
 * the info in the "pushmessage" extra, and the info is also stored as
 * ProjectApplication.currentNotificationInfo. The info's id, parsed as an int, serves as both the
 * notification id and the PendingIntent request code. dissNotifications clears all notifications
 * this app has posted, but only once showNotifications has fetched the system manager.
 */
package com.torvaren.homeapp.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.NotificationInfo;

public class DCNotificationManager {
	private NotificationManager notificationManager;
	private Context mContext;

	public DCNotificationManager(Context context) {
		super();
		this.mContext = context;
	}

	public void showNotifications(NotificationInfo notificationInfo, Class<? extends Activity> activity) {
		notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE); // 1.获取NotificationManager

		Intent intent = new Intent(mContext, activity);
		Bundle bundle = new Bundle();
		bundle.putSerializable("pushmessage", notificationInfo);
		intent.putExtras(bundle);
		// The id must be a decimal int string, or parseInt throws NumberFormatException before
		// anything is posted. Reusing an id as the request code with FLAG_UPDATE_CURRENT updates
		// the existing PendingIntent with the new extras.
		final PendingIntent pendingIntent = PendingIntent.getActivity(mContext, Integer.parseInt(notificationInfo.getId()), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification();
		notification.icon = R.drawable.icon_home;// 显示的图标
		notification.flags = Notification.FLAG_AUTO_CANCEL;// 点击后自动清除
		notification.defaults = Notification.DEFAULT_SOUND;// 添加声音效果
		notification.setLatestEventInfo(mContext, notificationInfo.getTitle(), notificationInfo.getMessage(),
				pendingIntent);
		ProjectApplication.currentNotificationInfo = notificationInfo;
		notificationManager.notify(Integer.parseInt(notificationInfo.getId()), notification);// 2.利用NotificationManager
	}

	public void dissNotifications() {
		if (notificationManager != null) {
			notificationManager.cancelAll();
		}
	}
}

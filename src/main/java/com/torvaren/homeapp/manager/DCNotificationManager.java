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

	@SuppressWarnings("static-access")
	public DCNotificationManager(Context context) {
		super();
		this.mContext = context;
	}

	@SuppressWarnings("static-access")
	public void showNotifications(NotificationInfo notificationInfo, Class<? extends Activity> activity) {
		// The manager is fetched here, so dissNotifications does nothing until a notification has
		// been shown.
		notificationManager = (NotificationManager) mContext.getSystemService(mContext.NOTIFICATION_SERVICE); // 1.获取NotificationManager

		Intent intent = new Intent(mContext, activity);
		Bundle bundle = new Bundle();
		bundle.putSerializable("pushmessage", notificationInfo);
		intent.putExtras(bundle);
		final PendingIntent m_PendingIntent = PendingIntent.getActivity(mContext, Integer.parseInt(notificationInfo.getId()), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification m_Notification = new Notification();
		m_Notification.icon = R.drawable.icon_home;// 显示的图标
		m_Notification.flags = Notification.FLAG_AUTO_CANCEL;// 点击后自动清除
		m_Notification.defaults = Notification.DEFAULT_SOUND;// 添加声音效果
		m_Notification.setLatestEventInfo(mContext, notificationInfo.getTitle(), notificationInfo.getMessage(),
				m_PendingIntent);
		// Stored before notify, so the static field always holds the most recent notification
		// shown.
		ProjectApplication.currentNotificationInfo = notificationInfo;
		// getId must be a numeric string, or parseInt throws NumberFormatException. Reusing an id
		// replaces the earlier notification with that id.
		notificationManager.notify(Integer.parseInt(notificationInfo.getId()), m_Notification);// 2.利用NotificationManager
	}

	/**
	 * cancelAll clears every notification this app has posted, not only those posted through this
	 * instance.
	 */
	public void dissNotifications() {
		if (notificationManager != null) {
			notificationManager.cancelAll();
		}
	}
}

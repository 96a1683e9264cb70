/*
 * Receives push-service broadcasts and branches on the intent action. A message broadcast carries
 * a JSON string that is parsed into a NotificationInfo, given a fixed title and passed to the
 * application-wide notification manager. If the app is marked alive, it also goes to the in-app
 * message manager; otherwise the push type picks which activity the notification opens. A receive
 * broadcast carries binding results, whose appid, channel_id and user_id are saved to default
 * SharedPreferences. putBundleParame either sends a notification to a maintenance-detail screen
 * already in front or starts that screen with the notification attached.
 */
package com.baidu.push.example;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.torvaren.homeapp.MyElectronicsDetialActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.bean.NotificationInfo;
import com.torvaren.homeapp.clean.CleanMaintenanceDetialActivity;
import com.torvaren.homeapp.message.UnReadMessageActivity;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.widget.CustomDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver：处理透传消息、绑定返回数据和通知点击。
 */
public class PushMessageReceiver extends BroadcastReceiver {

	/** TAG to Log */
	public static final String TAG = PushMessageReceiver.class.getSimpleName();

	private CustomDialog.Builder dialogs;

	/**
	 * 透传消息按类型显示通知；绑定返回数据存入SharedPreferences；记录通知点击。
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		Log.d(TAG, ">>> Receive intent: \r\n" + intent);

		// Any exception thrown while handling the broadcast is printed and swallowed by the outer
		// catch, so it does not escape onReceive.
		try {
			if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
				String message = intent.getExtras().getString("message_string");
				// 透传消息
				try {
					Log.i(TAG, "onMessage: " + message);
					if (message != null) {
						// A parse failure throws GosnParseException, which the inner catch
						// ignores, so a malformed payload produces no notification.
						NotificationInfo pushMessage = (NotificationInfo) GsonJsonParser.parseStringToObject(message, NotificationInfo.class);
						// The title is overwritten with the app name, whatever the payload
						// carried.
						pushMessage.setTitle("电器管家");
						System.out.println(pushMessage);
						if (message != null) {
							// When alive, every type goes to the in-app manager tagged "text" and
							// the notification targets UnReadMessageActivity; the type checks
							// below apply only when the flag is false.
							if (ProjectApplication.is_alive) { //判断程序是否在内存中
								ProjectApplication.pushbyOutMessageManager.MessageChange(pushMessage,"text");
								ProjectApplication.dcNotificationManager.showNotifications(pushMessage,UnReadMessageActivity.class);
								
							} else {
								// For example, type "10" opens CleanMaintenanceDetialActivity and
								// "60" opens MyElectronicsDetialActivity; a type not matched here
								// shows no notification.
								if (pushMessage.getPushMessageType().equals("40")) {
									ProjectApplication.dcNotificationManager.showNotifications(pushMessage,UnReadMessageActivity.class); //公告消息
									
								} else if (pushMessage.getPushMessageType().equals("10")) {//保养
									ProjectApplication.dcNotificationManager.showNotifications(pushMessage,CleanMaintenanceDetialActivity.class);
									
								} else if (pushMessage.getPushMessageType().equals("60")) { //维修
									ProjectApplication.dcNotificationManager.showNotifications(pushMessage,MyElectronicsDetialActivity.class);
									
								} else if (pushMessage.getPushMessageType().equals("50")) {
								}
							}
						}
					}
				} catch (GsonJsonParser.GosnParseException e) {
					
				}
			} else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {
				// 处理绑定等方法的返回数据
				String method = intent.getStringExtra("method");

				// 此处"error_msg"为交互协议字段
				int errorCode = intent.getIntExtra("error_msg", 0);

				String content = new String(intent.getByteArrayExtra("content"));

				// 解析content中的推送绑定信息并保存
				String appid = "";
				String channelid = "";
				String userid = "";
				try {
					// If parsing fails, nothing is saved and the earlier values stay.
					JSONObject jsonContent = new JSONObject(content);
					JSONObject params = jsonContent.getJSONObject("response_params");
					appid = params.getString("appid");
					channelid = params.getString("channel_id");
					userid = params.getString("user_id");
				} catch (JSONException e) {
					Log.e("PushDemoActivity", "Parse bind json infos error: " + e);
					return;
				}

				// Nothing is written until all three fields have parsed, so the stored values
				// always come from the same response.
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("appid", appid);
				editor.putString("channel_id", channelid);
				editor.putString("user_id", userid);
				// commit writes synchronously on the receiver's thread.
				editor.commit();

			} else if (intent.getAction().equals("com.baidu.android.pushservice.action.notification.CLICK")) {

				Log.d(TAG, "intent=" + intent.toUri(0));

				// 自定义内容
				String customContentString = intent.getStringExtra("extra_extra_custom_content");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 当前页面是保养详情时直接传递消息，否则打开保养详情页面
	 * 
	 * @param context
	 */
	public void putBundleParame(Context context, NotificationInfo notificationInfo) {
		// When the maintenance-detail screen is in front, the notification is delivered through
		// the message manager tagged "Applicance" instead of opening another copy of the screen.
		if (ProjectApplication.currentActivity instanceof CleanMaintenanceDetialActivity) {
			ProjectApplication.pushbyOutMessageManager.MessageChange(notificationInfo,"Applicance");
		}else{
			Intent aIntent = new Intent();
			aIntent.setClass(context, CleanMaintenanceDetialActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("result", notificationInfo);
			aIntent.putExtras(bundle);
			// NEW_TASK is needed because the context passed in may not be an Activity, as with the
			// one a receiver gets.
			aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Utils.keyflag=false;
			context.startActivity(aIntent);
		}
	}

}

package com.torvaren.homeapp.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.MyElectronicsDetialActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.QuestionnaireActivity;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.adapter.UnReadMessageAdapter;
import com.torvaren.homeapp.bean.BaseBean;
import com.torvaren.homeapp.bean.NotificationInfo;
import com.torvaren.homeapp.bean.NotificationInfoList;
import com.torvaren.homeapp.clean.CleanMaintenanceDetialActivity;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.task.TaskListener;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.utils.ToastUtils;
import com.torvaren.homeapp.verification.ProductVerificationDetialActivity;
import com.torvaren.homeapp.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's messages from the server. A tap marks one read and opens the screen its type
 * names; a long press deletes it.
 */
public class UnReadMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	private UnReadMessageAdapter adapter;

	private List<NotificationInfo> list_notificationInfo = new ArrayList<NotificationInfo>();

	/** The message whose deletion is under way. */
	private NotificationInfo deleting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unread_message_layout);
		initTitle();
		title_text.setText(R.string.message_text);
		ListView message_listview = (ListView) findViewById(R.id.message_listview);
		adapter = new UnReadMessageAdapter(this);
		adapter.setData(list_notificationInfo);
		message_listview.setAdapter(adapter);
		message_listview.setOnItemClickListener(this);
		message_listview.setOnItemLongClickListener(this);
		send(Urls.GetUnreadNotificationInfo, null, taskListener);
	}

	private void send(String url, NotificationInfo notificationInfo, TaskListener listener) {
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("CustomerId", ProjectApplication.getCustomer_Id());
		if (notificationInfo != null) {
			requestParamManager.add("NotificationId", notificationInfo.getId());
		}
		new HttpRequest(url, requestParamManager, listener).sendGetRequest(this);
	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		if (viewId == R.id.title_left_but) {
			doBackAction();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NotificationInfo notificationInfo = (NotificationInfo) parent.getItemAtPosition(position);
		if (!notificationInfo.isIsRead()) {
			notificationInfo.setIsRead(true);
			adapter.notifyDataSetChanged();
			send(Urls.NotifactionRead, notificationInfo, taskListener02);
		}
		open(notificationInfo);
	}

	/** The screen that a message's type names, as PushMessageReceiver opens them (a notice, type 40, is all in the list). */
	private void open(NotificationInfo notificationInfo) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("pushmessage", notificationInfo);
		String type = notificationInfo.getPushMessageType();
		if ("10".equals(type) || "70".equals(type)) {
			qStartActivity(CleanMaintenanceDetialActivity.class, bundle);
		} else if ("50".equals(type)) {
			qStartActivity(ProductVerificationDetialActivity.class, null);
		} else if ("60".equals(type) || "100".equals(type)) {
			// about one of the customer's appliances, which the phone must hold
			if (ProjectApplication.dbManager.getT_CustomerProductDao().selectCustomerProduct(notificationInfo.getCustomerProductId()) == null) {
				ToastUtils.showToastShort(this, "该电器不在本机的电器列表中");
			} else if ("60".equals(type)) {
				qStartActivity(MyElectronicsDetialActivity.class, bundle);
			} else {
				bundle.putString("result", notificationInfo.getCustomerProductId());
				bundle.putString("type", "common");
				qStartActivity(QuestionnaireActivity.class, bundle);
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final NotificationInfo notificationInfo = (NotificationInfo) parent.getItemAtPosition(position);
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("确定删除这条消息吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				deleting = notificationInfo;
				send(Urls.NotifactionDetlete, notificationInfo, taskListener03);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
		return true;
	}

	@Override
	protected void handleJson01(String json) {
		super.handleJson01(json);
		try {
			NotificationInfoList result = (NotificationInfoList) GsonJsonParser.parseStringToObject(json, NotificationInfoList.class);
			if (result.isSuccess()) {
				list_notificationInfo.clear();
				list_notificationInfo.addAll(result.getNotificationInfos());
				adapter.notifyDataSetChanged();
			} else {
				ToastUtils.showToastShort(this, result.getFailureReasion());
			}
		} catch (GsonJsonParser.GosnParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handleJson03(String json) {
		super.handleJson03(json);
		try {
			BaseBean result = (BaseBean) GsonJsonParser.parseStringToObject(json, BaseBean.class);
			if (result.isSuccess()) {
				list_notificationInfo.remove(deleting);
				adapter.notifyDataSetChanged();
			} else {
				ToastUtils.showToastShort(this, result.getFailureReasion());
			}
		} catch (GsonJsonParser.GosnParseException e) {
			e.printStackTrace();
		}
	}
}

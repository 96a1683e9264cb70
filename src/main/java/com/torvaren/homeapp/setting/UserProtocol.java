/*
 * Shows the user agreement in a WebView, keeping a local copy in T_UserPeotocolDao. onCreate sends
 * the time of the stored copy, and handleJson01 either stores and renders a new agreement or
 * renders the stored one, depending on the server's isUpdate flag. If the request fails,
 * handleExecption renders the stored copy, or a resource string when nothing is stored.
 */
package com.torvaren.homeapp.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.UserProtoolRes;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.db.dao.T_UserPeotocolDao;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.utils.GsonJsonParser.GosnParseException;
import com.torvaren.homeapp.utils.TimeUtil;

/**
 * 用户协议界面
 */
public class UserProtocol extends BaseActivity{

	private WebView webview_user_protocol;
	private Button buttonBack;
	private T_UserPeotocolDao protocolDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView; Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_protocol);
		initView();
		// Kept as a field because the reply and handleExecption read and store the agreement
		// through it.
		protocolDao = new T_UserPeotocolDao(this);
		// Sent as UpdateTime so the server can decide whether the copy kept locally is still
		// current.
		String time = protocolDao.getLastUpdateTime();
		sendProtoolRequest(time);
	}
	
	private void sendProtoolRequest(String time){
		showLoadngDialog();
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("UpdateTime", time);
		requestParamManager.add("Version", "App2.0");
		requestParamManager.add("AppName", "电器管家App2.0");
		new HttpRequest(Urls.ContractContent, requestParamManager, taskListener).sendGetRequest(this);
	}

	private void initView() {
		webview_user_protocol = (WebView) findViewById(R.id.webview_user_protocol);
		webview_user_protocol.setHorizontalScrollBarEnabled(false);
		// Transparent, so the layout background shows through.
		webview_user_protocol.setBackgroundColor(Color.TRANSPARENT);
		webview_user_protocol.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
				
			}
		});
		buttonBack = (Button) findViewById(R.id.button_back_user_protocol);
		buttonBack.setOnClickListener(this);
	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.button_back_user_protocol:
			// The soft keyboard is hidden before finish so it does not stay open over the previous
			// screen.
			hideSoftInput(this, buttonBack);
			finish();
			break;

		default:
			break;
		}
		super.doClickAction(viewId);
	}
	
	@Override
	protected void handleJson01(String json) {
		super.handleJson01(json);
		dismissLoadingDialog();
		try {
			UserProtoolRes protoolRes = (UserProtoolRes) GsonJsonParser.parseStringToObject(json, UserProtoolRes.class);
			// A fresh agreement is stored with today's date, rendered and its time recorded;
			// otherwise the stored copy is rendered.
			String updateTime = TimeUtil.getCurrentDate();
			// The new text is stored with today's date before it is rendered, then
			// updatePeotocolTime records that date for the next request.
			if(protoolRes.getIsUpdate()){
				protocolDao.insertUesrProtocol(protoolRes.getAgreement(), updateTime);
				webview_user_protocol.loadDataWithBaseURL(null, protoolRes.getAgreement(), "text/html", "utf-8", null);
				protocolDao.updatePeotocolTime(updateTime);
			} else {
				webview_user_protocol.loadDataWithBaseURL(null, protocolDao.getUesrProtocol(), "text/html", "utf-8", null);
			}
		} catch (GosnParseException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void handleExecption() {
		// With no reply to read, the stored agreement is the first choice; the protocolError
		// string appears only when nothing has been stored yet.
		super.handleExecption();
		String agreement = null;
		if(protocolDao.getUesrProtocol() != null){
			agreement = protocolDao.getUesrProtocol();
		} else {
			agreement = getResources().getString(R.string.protocolError);
		}
		webview_user_protocol.loadDataWithBaseURL(null, agreement, "text/html", "utf-8",null);
	}

}

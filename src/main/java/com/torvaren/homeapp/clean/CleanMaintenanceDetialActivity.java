/*
 * Shows one article's HTML body in a WebView, fetched from the server by article id. The id comes
 * from the launching bundle, either from an Article under "result" or a NotificationInfo under
 * "pushmessage". sendGetTextById requests the text, and handleJson01 loads it into the WebView
 * when the reply reports success.
 */
package com.torvaren.homeapp.clean;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.Article;
import com.torvaren.homeapp.bean.ArticleDetial;
import com.torvaren.homeapp.bean.NotificationInfo;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.utils.GsonJsonParser;

public class CleanMaintenanceDetialActivity extends BaseActivity {
	WebView webview;
	Article article;
	String articleId;
	NotificationInfo notificationInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clean_maintenance_detial_layout);
		initView();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			article = (Article) bundle.getSerializable("result");
			if (article != null) {
				articleId = article.getId();
			}
			notificationInfo = (NotificationInfo) bundle
					.getSerializable("pushmessage");
			// When both extras are present, the notification's document id wins because it is read
			// second.
			if (notificationInfo != null) {
				articleId = notificationInfo.getDocumentId();
			}
			// Sent even when neither extra gave an id, in which case articleId is still null; with
			// no extras at all nothing is requested.
			sendGetTextById(articleId);
		}

	}

	public void initView() {
		initTitle();
		title_text.setText("详情");
		webview = (WebView) findViewById(R.id.webview);
		webview.setHorizontalScrollBarEnabled(false);
		webview.setBackgroundColor(Color.TRANSPARENT);
 		webview.setWebViewClient(new WebViewClient(){
 			// keep links inside this WebView
 			@Override
 			public boolean shouldOverrideUrlLoading(WebView view, String url) {
 				view.loadUrl(url);
         return true;
     }
 			// load errors are ignored
 			@Override
 			public void onReceivedError(WebView view, int errorCode,
 					String description, String failingUrl) {
 			}
 		  
 	 });
 		
	}

	public void sendGetTextById(String articleId) {
		showLoadngDialog();
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("ArticleId", articleId);
		new HttpRequest(Urls.GetTextById, requestParamManager, taskListener)
				.sendGetRequest(this, false);
	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		switch (viewId) {
		case R.id.title_left_but:
			// Back uses doBackAction only while ProjectApplication reports the main screen as not
			// alive; otherwise finish just closes this screen.
			if (!ProjectApplication.is_main_alive) {
				doBackAction();
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleJson01(String json) {
		super.handleJson01(json);
		dismissLoadingDialog();
		try {
			ArticleDetial articledetial = (ArticleDetial) GsonJsonParser
					.parseStringToObject(json, ArticleDetial.class);
			if (articledetial.isSuccess()) {
				// The text is rendered as UTF-8 HTML with no base URL, so relative links have
				// nothing to resolve against; an unsuccessful reply leaves the WebView unchanged.
				webview.loadDataWithBaseURL(null, articledetial.getText(), "text/html", "utf-8",
					null);
				

			}
		} catch (GsonJsonParser.GosnParseException e) {
			// Only the parser's exception is caught here; the loading dialog was already dismissed
			// before parsing.
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

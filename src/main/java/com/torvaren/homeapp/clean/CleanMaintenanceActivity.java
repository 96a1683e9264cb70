/*
 * Shows a pull-to-refresh list of articles kept in a local table and topped up from the server. On
 * create it shows the cached rows and asks for articles newer than the cache's last update time.
 * Refresh reloads page 1 and load-more asks for the next page, both through
 * sendGetArticleListInfoRequest. handleJson01 parses the ArticleList reply, stores each successful
 * page in the database and redraws the list; pageNo, shared by all of these, tracks the page last
 * asked for. Tapping an item marks it read and opens the detail screen, and its return reloads the
 * list from the database.
 */
package com.torvaren.homeapp.clean;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.adapter.CleanMaintenanceAdapter;
import com.torvaren.homeapp.bean.Article;
import com.torvaren.homeapp.bean.ArticleList;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.db.dao.T_ArticlesDao;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class CleanMaintenanceActivity extends BaseActivity implements
		XListView.IXListViewListener , AdapterView.OnItemClickListener{
	private XListView listView;
	private CleanMaintenanceAdapter cleanMaintenanceAdapter;
	private RelativeLayout nodata_layout;
	private T_ArticlesDao t_ArticlesDao;
	/**
	 * Page counter sent as Page, starting at 1: onRefresh resets it, onLoadMore raises it, and a
	 * failed load-more lowers it again.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * True only until the first refresh or load-more, so only the opening request shows the
	 * loading dialog.
	 */
	private boolean is_show_dialog = true;
	/**
	 * Rows shown in the list; replaced by a fresh database read on page 1 when the cache is
	 * non-empty, and after the detail screen returns.
	 */
	private List<Article> list_article = new ArrayList<Article>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clean_maintenance_layout);
		t_ArticlesDao = ProjectApplication.dbManager.getT_ArticlesDao();
		list_article = t_ArticlesDao.selectTestList();
		// initView must run before initData, which uses the nodata_layout and listView found
		// there.
		initView();
		if(!list_article.isEmpty()){
			initData(list_article);
			// With cached rows, the request carries the newest stored update time of TestDocument
			// as LastUpdateTime.
			sendGetArticleListInfoRequest(t_ArticlesDao
					.selectLastUpdateTimeOther("TestDocument"));
		}else{
		// Empty cache: a fixed start timestamp is sent as LastUpdateTime instead of a stored one.
		sendGetArticleListInfoRequest("2014-01-07 18:23:40");
		}
	
	}

	public void initView() {
		initTitle();
		title_text.setText("清洁保养");
		nodata_layout = (RelativeLayout) findViewById(R.id.nodata_layout);
		listView = (XListView) findViewById(R.id.clean_maintenance_list);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);

	}

	/**
	 * Shows the empty-state layout for an empty list and binds a new adapter on each call, so the
	 * whole list is redrawn.
	 */
	public void initData(List<Article> list) {
		if (list.isEmpty()) {
			nodata_layout.setVisibility(View.VISIBLE);
		} else {
			nodata_layout.setVisibility(View.GONE);
		}
		cleanMaintenanceAdapter = new CleanMaintenanceAdapter(this);
		cleanMaintenanceAdapter.setData(list);
		listView.setAdapter(cleanMaintenanceAdapter);
		cleanMaintenanceAdapter.notifyDataSetChanged();
	}

	public void sendGetArticleListInfoRequest(String lastUpdate) {
		if (is_show_dialog) {
			showLoadngDialog();
		}
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("QueryText", "");
		requestParamManager.add("LastUpdateTime", lastUpdate);
		// pageNo and pageSize are read at send time, so callers change pageNo first; e.g. two
		// successful load-mores after the first page send Page=3 with PageSize=10.
		requestParamManager.add("Page", String.valueOf(pageNo));
		requestParamManager.add("PageSize", String.valueOf(pageSize));
		new HttpRequest(Urls.GetArticleListInfo, requestParamManager,
				taskListener).sendGetRequest(this, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		switch (viewId) {
		case R.id.title_left_but:
			finish();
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
			ArticleList list = (ArticleList) GsonJsonParser.parseStringToObject(
					json, ArticleList.class);
			if (list.isSuccess()) {
				// 把文章插入数据库的TestDocument表
				t_ArticlesDao.insertTest(list.getArticles(), "");
				// On page 1 an empty cache shows the downloaded articles; otherwise the cache,
				// with what was just stored in it, is shown again.
				if (pageNo == 1) {
					// 当数据库不存在数据的时候，把下载的第一页数据显示在页面
					if (list_article.isEmpty()) {
						list_article.addAll(list.getArticles());
					} else {
						list_article = t_ArticlesDao.selectTestList();
					}
					initData(list_article);
					listView.stopRefresh();
				} else {
					// Later pages are appended to the shown list and the existing adapter is told
					// to redraw, without rereading the database.
					list_article.addAll(list.getArticles());
					cleanMaintenanceAdapter.notifyDataSetChanged();
					listView.stopLoadMore();

				}
			} else if (pageNo > 1) {
				pageNo--; // the page that failed is asked for again on the next load-more
			}
			System.out.println(list);
		} catch (Exception e) {
			e.printStackTrace();
			// A parse failure also undoes a load-more's page increment; page 1 is left as it is.
			if (pageNo > 1) {
				pageNo--;
			}
		}
		// Runs even when parsing throws or isSuccess is false, so the refresh header and the
		// load-more footer always stop.
		listView.stopRefresh();
		listView.stopLoadMore();

	}

	@Override
	protected void handleJson02(String json) {
		super.handleJson02(json);
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		is_show_dialog = false;
		// Refresh always starts over at page 1 with the cached last update time.
		sendGetArticleListInfoRequest(t_ArticlesDao
				.selectLastUpdateTimeOther("TestDocument"));
	}

	@Override
	public void onLoadMore() {
		// Raised before sending; handleJson01 lowers it again if this page fails, e.g. 2 back to
		// 1.
		pageNo++;
		is_show_dialog = false;
		sendGetArticleListInfoRequest(t_ArticlesDao
				.selectLastUpdateTimeOther("TestDocument"));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Article article = (Article) parent.getItemAtPosition(position);
		//updata read status
		t_ArticlesDao.updateReadStatus(article.getId(), "1");
		Bundle bundle = new Bundle();
		// The key "result" is the one the detail activity reads the Article from.
		bundle.putSerializable("result", article);
		qStartActivityForResult(CleanMaintenanceDetialActivity.class, bundle, 10001);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code for request 10001 rebuilds the list from the database.
		if(requestCode == 10001){
			list_article = t_ArticlesDao.selectTestList();
			initData(list_article);
		}
	}
}

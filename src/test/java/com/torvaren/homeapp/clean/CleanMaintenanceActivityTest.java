/*
 * Checks the cleaning article list against the backend: paging through the list footer, caching
 * fetched articles in the local database for offline display, opening an article's text in a
 * WebView, and merging articles already cached with newer ones from the server.
 */
package com.torvaren.homeapp.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.TestBackend;
import com.torvaren.homeapp.bean.Article;
import com.torvaren.homeapp.widget.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CleanMaintenanceActivityTest {

	/** The articles the list shows, without its header and footer. */
	private static int shown(XListView list) {
		// The adapter's count includes the list's header and footer rows, so these are subtracted
		// to leave only articles.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void theArticlesComeFromTheServerPageByPageAndStayForOfflineUse() throws Exception {
		CleanMaintenanceActivity articles = Robolectric.setupActivity(CleanMaintenanceActivity.class);
		XListView list = (XListView) articles.findViewById(R.id.clean_maintenance_list);
		// The server's first page holds ten articles, and each is also written to the database.
		TestBackend.await(() -> list.getAdapter() != null && shown(list) == 10);
		assertEquals(10, ProjectApplication.dbManager.getT_ArticlesDao().selectTestList().size());

		// Tapping the footer asks for the next page; the server adds two, making twelve.
		articles.findViewById(R.id.xlistview_footer_content).performClick(); // load more
		TestBackend.await(() -> shown(list) == 12);
		// Position 0 is the header, so position 12 is the twelfth and last article.
		assertEquals("夏季冰箱节电小窍门", ((Article) list.getAdapter().getItem(12)).getTitle());

		// offline the list still shows what was fetched
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device offline, so the new screen can show only what the
		// database already holds.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		CleanMaintenanceActivity offline = Robolectric.setupActivity(CleanMaintenanceActivity.class);
		assertEquals(12, shown((XListView) offline.findViewById(R.id.clean_maintenance_list)));
	}

	@Test
	public void aTappedArticleOpensWithItsTextFromTheServerAndCountsAsRead() throws Exception {
		CleanMaintenanceActivity articles = Robolectric.setupActivity(CleanMaintenanceActivity.class);
		XListView list = (XListView) articles.findViewById(R.id.clean_maintenance_list);
		TestBackend.await(() -> list.getAdapter() != null && shown(list) == 10);
		// Position 1 is the first article because the header takes position 0.
		Article first = (Article) list.getAdapter().getItem(1);
		shadowOf(list).performItemClick(1);

		CleanMaintenanceDetialActivity detail = TestBackend.next(articles);
		WebView page = (WebView) detail.findViewById(R.id.webview);
		// The detail page arrives as HTML passed to loadDataWithBaseURL, so the test waits for
		// that call and looks for the title in it.
		TestBackend.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(first.getTitle()));
		assertEquals("1", ProjectApplication.dbManager.getT_ArticlesDao().selectTestList().get(0).getIsRead());
	}

	@Test
	public void articlesNewerThanTheCachedOnesShowBesideThem() throws Exception {
		Article cached = new Article();
		cached.setId("500");
		cached.setTitle("早先保存的文章");
		cached.setLastUpdateTime("2000-01-01 00:00:00");
		// A cached article with an old update time is stored first; eleven rows means it shows
		// beside the server's ten.
		ProjectApplication.dbManager.getT_ArticlesDao().insertTest(List.of(cached), "");
		CleanMaintenanceActivity articles = Robolectric.setupActivity(CleanMaintenanceActivity.class);
		XListView list = (XListView) articles.findViewById(R.id.clean_maintenance_list);
		TestBackend.await(() -> shown(list) == 11);
	}
}

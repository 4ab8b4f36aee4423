/*
 * Drives the news, More and feedback screens through Robolectric the way a user reaches them. A
 * helper taps a home-grid cell and returns the Intent the home screen then started. That Intent is
 * fed to start, which builds the next activity, so each test walks down category levels one
 * captured Intent at a time. Rows are read back from each screen's list and checked against the
 * titles, texts and Intent extras the screens show.
 */
package com.ny33333.gdjianchang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ny33333.gdjianchang.common.Common;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * News categories and lists, the More list and feedback categories, opened as the app opens them.
 */
public class NewsTest extends AppTestCase {

	/**
	 * Builds a fresh home screen and waits until its grid has items. It then clicks cell i,
	 * passing its own view with position and id both i, and returns the Intent the home screen
	 * started in response.
	 */
	static Intent fromHome(int i) throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = home.findViewById(R.id.homeGrid);
		waitFor(() -> grid.getCount() > 0);
		grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
		return nextStarted(home);
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws Exception {
		// The class comes from the Intent's component name, so the built activity is whatever
		// screen the tap chose. If the caller's variable type differs, the unchecked cast fails at
		// the caller's assignment.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static ListView list(Activity activity) throws Exception {
		ListView list = activity.findViewById(R.id.mListView);
		// Returns only once the list has an adapter with at least one row, so callers can read
		// data that arrives after setup.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	static View row(Activity activity, int i) throws Exception {
		ListView list = list(activity);
		// Builds a new row view from the adapter with no view to reuse, instead of reading an
		// on-screen child, so rows outside the visible area can be read too.
		return list.getAdapter().getView(i, null, list);
	}

	static Intent tap(Activity activity, int i) throws Exception {
		list(activity).performItemClick(row(activity, i), i, i);
		return nextStarted(activity);
	}

	/** The rows' texts in the view with that id, joined by commas. */
	static String texts(Activity activity, int id) throws Exception {
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < list(activity).getCount(); i++) {
			// Rows are joined with no spaces, so rows A, B and C give "A,B,C". A row without a
			// TextView of that id throws a NullPointerException here.
			texts.append(i > 0 ? "," : "").append(((TextView) row(activity, i).findViewById(id)).getText());
		}
		return texts.toString();
	}

	static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.top_menu_title)).getText().toString();
	}

	static void assertOpens(Class<?> screen, Intent intent, String... extras) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Extras come as name/value pairs, so an odd count throws ArrayIndexOutOfBoundsException.
		// A null value asserts that the extra reads as null.
		for (int i = 0; i < extras.length; i += 2) {
			assertEquals(extras[i], extras[i + 1], intent.getStringExtra(extras[i]));
		}
	}

	static NewsActivity companyNews() throws Exception {
		// Home cell 1 opens the news categories, and that screen's row 0 opens the company news
		// list.
		return start(tap(start(fromHome(1)), 0));
	}

	/** Waits for row i's image; returns its URL. */
	static Object image(Activity activity, int i) throws Exception {
		ImageView image = row(activity, i).findViewById(R.id.adapter_img);
		// Waits for a drawable so the test also proves the image arrived, then returns the tag the
		// adapter set on the view.
		waitFor(() -> image.getDrawable() != null);
		return image.getTag();
	}

	@Test
	public void newsCategoriesOpenDeeperLevelOrArticles() throws Exception {
		NewsCategoryActivity top = start(fromHome(1));
		assertEquals("新闻动态", title(top));
		assertEquals("公司新闻,行业资讯,图片新闻", texts(top, R.id.adapter_text1));
		Intent deeper = tap(top, 1);
		// The tapped category has children, so it opens another category screen with its own id as
		// parent_id; module is expected to be absent.
		assertOpens(NewsCategoryActivity.class, deeper, "parent_id", "2", "module", null, "title", "行业资讯");

		NewsCategoryActivity second = start(deeper);
		assertEquals("政策法规,展会动态", texts(second, R.id.adapter_text1));
		// The two leaf categories carry different show_mode values: 1 here and 0 for company news
		// below.
		assertOpens(NewsActivity.class, tap(second, 1), "cat_id", "5", "title", "展会动态", "show_mode", "1");
		assertOpens(NewsActivity.class, tap(top, 0), "cat_id", "1", "title", "公司新闻", "show_mode", "0");
	}

	@Test
	public void articlesShowTitleAndDateAndOpenArticlePage() throws Exception {
		NewsActivity news = companyNews();
		assertEquals("公司新闻", title(news));
		assertEquals("公司荣获年度优质供应商称号,新生产线正式投产,公司举办员工技能比赛", texts(news, R.id.adapter_text1));
		assertEquals("2026-11-02,2026-11-02,2026-11-02", texts(news, R.id.adapter_text2));
		assertOpens(NewsShowActivity.class, tap(news, 1), "newsId", "2");
	}

	@Test
	public void photoNewsShowImageAndTitleOpenPhotoPagerAndReloadOnPull() throws Exception {
		// Home cell 2 goes straight to a news list, with no category screen in between.
		NewsActivity news = start(fromHome(2));
		assertEquals("新展厅开放,工厂开放日,样板间实景", texts(news, R.id.adapter_text1));
		assertEquals("http://apidata.vendor.example/Uploads/news6.jpg" + Common.getImgSize("ArticleList", news.isWIFI()),
				image(news, 0));
		// In this list a tap opens the photo pager screen with module News, not the article page.
		assertOpens(ProductShowActivity.class, tap(news, 0), "module", "News", "newsId", "6");

		View pull = news.findViewById(R.id.main_pull_refresh_view);
		// Dragging down from y 50 to 180 reloads the list. The count stays 3 afterward, so the
		// reload replaces the rows instead of appending them.
		drag(pull, 50, 180);
		waitFor(() -> ShadowToast.showedToast("数据刷新成功"));
		assertEquals(3, list(news).getCount());
		// Dragging up from y 300 to 170 asks for the next page. With every row already loaded, it
		// only shows the toast, and the count still reads 3 once pending work has run.
		drag(pull, 300, 170);
		assertTrue(ShadowToast.showedToast("已加载全部"));
		waitFor(() -> true);
		assertEquals(3, list(news).getCount());
	}

	@Test
	public void moreListsChildIconsAndOpensTheirModules() throws Exception {
		// Home cell 7 opens the More screen.
		MoreActivity more = start(fromHome(7));
		assertEquals("更多", title(more));
		assertEquals("公司简介,官方网站,在线留言", texts(more, R.id.adapter_text1));
		assertEquals("http://apidata.vendor.example/Uploads/icon9.png", image(more, 0));
		// The page URL carries the device id and network type read from the same activity.
		assertOpens(WebActivity.class, tap(more, 0), "title", "公司简介", "url",
				"http://apidata.vendor.example/Api/Page/company?type=html&ukey=demo_ukey&device_id="
						+ Common.getOpenUDID(more) + "&networktype=" + more.getNetworkType());
		assertOpens(FeedbackActivity.class, tap(more, 2), "title", "在线留言");
	}

	@Test
	public void feedbackCategoriesOpenDeeperLevelOrFeedbackPage() throws Exception {
		// Home cell 4 opens the feedback categories.
		FeedbackCategoryActivity top = start(fromHome(4));
		assertEquals("产品质量,服务", texts(top, R.id.adapter_text1));
		Intent deeper = tap(top, 1);
		assertOpens(FeedbackCategoryActivity.class, deeper, "parent_id", "2", "module", null, "title", "服务");
		assertEquals("售后服务", texts(start(deeper), R.id.adapter_text1));
		assertOpens(FeedbackActivity.class, tap(top, 0), "cat_id", "1", "title", "产品质量");
	}
}

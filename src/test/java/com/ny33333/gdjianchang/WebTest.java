/*
 * Robolectric tests for the app's web screens. Each test starts an activity from an intent, then
 * reads its WebView through Robolectric's shadow: the last loaded URL, the back/forward history,
 * the reload count and the pause/resume calls. Link handling is tested by passing URLs straight to
 * the page's WebViewClient and checking which intent, if any, was started next. The expected URLs
 * are built from Common.getHostName, the device id and the activity's network type, the same
 * values the screens use. Where a screen fetches data first, waitFor polls until the result
 * appears.
 */
package com.ny33333.gdjianchang;

import static android.os.Looper.getMainLooper;
import static com.ny33333.gdjianchang.NewsTest.fromHome;
import static com.ny33333.gdjianchang.NewsTest.start;
import static com.ny33333.gdjianchang.NewsTest.tap;
import static com.ny33333.gdjianchang.NewsTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ny33333.gdjianchang.beans.News;
import com.ny33333.gdjianchang.common.Common;
import com.ny33333.gdjianchang.common.URLDrawable;
import com.ny33333.gdjianchang.common.URLImageParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web pages: articles, feedback and contact pages, WebActivity's links and history, and
 * URLImageParser.
 */
public class WebTest extends AppTestCase {
	/**
	 * The page each WebActivity test opens. page() also pushes it into the shadow history so that
	 * back navigation has an entry to return to.
	 */
	private static final String PAGE = "http://apidata.vendor.example/Api/Page/company";
	private static final String SECOND = "http://www.vendor.example/second";

	private static WebView web(Activity activity) {
		return activity.findViewById(R.id.mWebView);
	}

	private static ShadowWebView shadow(Activity activity) {
		return shadowOf(web(activity));
	}

	/**
	 * The expected article address. Only the id and the network type vary; for id "5" it is host +
	 * "News/show/?ukey=demo_ukey&publish=1&id=5&networktype=" + the activity's type.
	 */
	private static String article(MyActivity activity, String id) {
		return Common.getHostName() + "News/show/?ukey=demo_ukey&publish=1&id=" + id + "&networktype="
				+ activity.getNetworkType();
	}

	/**
	 * Server pages take path-style parameters: the given path, then
	 * "/device_id/<id>/networktype/<type>".
	 */
	private static String server(MyActivity activity, String path) {
		return Common.getHostName() + path + "/device_id/" + Common.getOpenUDID(activity) + "/networktype/"
				+ activity.getNetworkType();
	}

	private static <T extends Activity> T open(Class<T> screen, String key, java.io.Serializable value) throws Exception {
		return start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value));
	}

	/**
	 * The controller flag is passed as the "showViewController" extra. Pushing PAGE gives the
	 * history a first entry, so a later push of SECOND can be stepped back to PAGE.
	 */
	private static WebActivity page(boolean controller) throws Exception {
		WebActivity page = start(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
				.putExtra("url", PAGE).putExtra("showViewController", controller));
		shadow(page).pushEntryToHistory(PAGE);
		return page;
	}

	/** Asks the page's WebViewClient about a link; returns what it started. */
	private static Intent link(WebActivity page, String url) {
		// The client must claim every link tested here by returning true. The result is whatever
		// the page started next, which can be null when it only shows a dialog or the start fails.
		assertTrue(shadow(page).getWebViewClient().shouldOverrideUrlLoading(web(page), url));
		return nextStarted(page);
	}

	@Test
	public void articleFromListLoadsItsPageOnceFetched() throws Exception {
		NewsShowActivity show = start(tap(NewsTest.companyNews(), 0));
		// The article id comes from the fetched news list, so nothing is loaded until that fetch
		// returns.
		waitFor(() -> shadow(show).getLastLoadedUrl() != null);
		assertEquals(article(show, "1"), shadow(show).getLastLoadedUrl());
	}

	@Test
	public void unknownArticleShowsServerInfoAndLoadsNothing() throws Exception {
		// No record has id 999, so the server replies with the "record does not exist" info. That
		// reply is shown as a toast, and the page loads nothing and keeps its controller hidden.
		NewsShowActivity show = open(NewsShowActivity.class, "newsId", "999");
		waitFor(() -> ShadowToast.showedToast("记录不存在"));
		assertNull(shadow(show).getLastLoadedUrl());
		assertFalse(show.findViewById(R.id.webViewController).isShown());
	}

	@Test
	public void passedNewsLoadsAtOnce() throws Exception {
		// A News object passed in the intent needs no fetch, so its URL is loaded during start
		// with no wait.
		News news = new News();
		news.setId("5");
		NewsShowActivity show = open(NewsShowActivity.class, "news", news);
		assertEquals(article(show, "5"), shadow(show).getLastLoadedUrl());
	}

	@Test
	public void feedbackAndContactLoadServerPages() throws Exception {
		// Item 0 under home entry 4 opens feedback with cat_id 1 and that category's title. Item 2
		// under entry 7 opens feedback with no category segment. Entry 5 opens the contact page.
		FeedbackActivity feedback = start(tap(start(fromHome(4)), 0));
		assertEquals(server(feedback, "Feedback/index/ukey/demo_ukey/cat_id/1"), shadow(feedback).getLastLoadedUrl());
		assertEquals("产品质量", title(feedback));
		FeedbackActivity plain = start(tap(start(fromHome(7)), 2));
		assertEquals(server(plain, "Feedback/index/ukey/demo_ukey"), shadow(plain).getLastLoadedUrl());
		ContactusActivity contact = start(fromHome(5));
		assertEquals(server(contact, "Contactus/index/ukey/demo_ukey"), shadow(contact).getLastLoadedUrl());
	}

	@Test
	public void pageFromMoreLoadsItsUrlUnderItsTitle() throws Exception {
		Intent intent = tap(start(fromHome(7)), 0);
		WebActivity page = start(intent);
		assertEquals(intent.getStringExtra("url"), shadow(page).getLastLoadedUrl());
		assertEquals("公司简介", title(page));
		assertEquals(View.INVISIBLE, page.findViewById(R.id.webViewController).getVisibility());
	}

	@Test
	public void telLinkAsksBeforeCalling() throws Exception {
		WebActivity page = page(false);
		// Cancel is pressed first, then confirm. Each tap on the link only shows a dialog, and
		// idling the main looper runs the posted click work. After both rounds, exactly one CALL
		// intent must have been started, and it must come from the confirm.
		for (int button : new int[] { AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE }) {
			assertNull(link(page, "tel:020-12345678"));
			((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
			shadowOf(getMainLooper()).idle();
		}
		Intent call = nextStarted(page);
		assertEquals("android.intent.action.CALL", call.getAction());
		assertEquals("tel:020-12345678", call.getDataString());
		assertNull(nextStarted(page));
	}

	@Test
	public void smsAndQqLinksOpenOutsideAndPlainLinksStay() throws Exception {
		WebActivity page = page(false);
		// Each row holds the link, the extra key expected and its value. The second row checks
		// that %20 is decoded to a space and that no address extra is added, because the size
		// check allows only one extra.
		String[][] sms = { { "sms:10086", "address", "10086" }, { "sms:?body=hello%20there", "sms_body", "hello there" } };
		for (String[] each : sms) {
			Intent intent = link(page, each[0]);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("vnd.android-dir/mms-sms", intent.getType());
			assertEquals(each[2], intent.getStringExtra(each[1]));
			assertEquals(1, intent.getExtras().size());
		}
		// Both QQ link forms are handed on unchanged as a VIEW intent.
		for (String qq : new String[] { "mqqwpa://im/chat?chat_type=wpa&uin=12345", "http://wpa.qq.com/msgrd?v=3&uin=12345" }) {
			Intent intent = link(page, qq);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(qq, intent.getDataString());
		}
		// A plain http link returns false, so the WebView loads it itself and nothing is started.
		assertFalse(shadow(page).getWebViewClient().shouldOverrideUrlLoading(web(page), SECOND));
		assertNull(nextStarted(page));
		// With checkActivities on, startActivity throws ActivityNotFoundException for an intent
		// that no activity resolves. The QQ scheme has no handler here, so the page still claims
		// the link but nothing counts as started.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertNull(link(page, "mqqwpa://im/chat?chat_type=wpa&uin=12345"));
	}

	@Test
	public void pageWebViewPausesAndResumesWithTheScreen() throws Exception {
		// The screen goes through pause, stop, restart, start and resume. The WebView's own
		// onPause and onResume must both follow.
		WebActivity page = Robolectric.buildActivity(WebActivity.class,
				new Intent().putExtra("url", PAGE)).setup().pause().stop().restart().start().resume().get();
		assertTrue(shadow(page).wasOnPauseCalled());
		assertTrue(shadow(page).wasOnResumeCalled());
	}

	@Test
	public void loadErrorShowsReloadAreaWhoseButtonReloads() throws Exception {
		WebActivity page = page(false);
		View area = page.findViewById(R.id.layoutReload);
		assertEquals(View.INVISIBLE, area.getVisibility());
		// The error code and description are arbitrary. Any received error should show the reload
		// area, and tapping its image hides the area and reloads exactly once.
		shadow(page).getWebViewClient().onReceivedError(web(page), -2, "x", PAGE);
		assertEquals(View.VISIBLE, area.getVisibility());
		page.findViewById(R.id.imgReload).performClick();
		assertEquals(View.INVISIBLE, area.getVisibility());
		assertEquals(1, shadow(page).getReloadInvocations());
	}

	@Test
	public void controllerAndBackMoveThroughPageHistoryThenFinish() throws Exception {
		WebActivity page = page(true);
		assertEquals(View.VISIBLE, page.findViewById(R.id.webViewController).getVisibility());
		// The history is now PAGE then SECOND, so back goes to PAGE and forward returns to SECOND.
		shadow(page).pushEntryToHistory(SECOND);
		page.findViewById(R.id.btnBack).performClick();
		assertEquals(PAGE, web(page).getOriginalUrl());
		page.findViewById(R.id.btnForward).performClick();
		assertEquals(SECOND, web(page).getOriginalUrl());
		page.findViewById(R.id.btnReload).performClick();
		assertEquals(1, shadow(page).getReloadInvocations());
		// The top-left button acts as back while the history can go back, so it returns to PAGE
		// and the screen does not finish.
		page.findViewById(R.id.top_menu_left).performClick();
		assertFalse(page.isFinishing());
		assertEquals(PAGE, web(page).getOriginalUrl());
		page.finish();
		assertTrue(page.isFinishing());
	}

	@Test
	public void imageParserShowsPlaceholderThenFittedImageEveryTime() throws Exception {
		WebActivity activity = page(false);
		URLImageParser parser = new URLImageParser(activity, new TextView(activity));
		// The parser sizes images against 80% of the display width. The placeholder box is that
		// width and 300 high.
		int viewW = activity.getWindowManager().getDefaultDisplay().getWidth() * 8 / 10;
		Rect box = new Rect(0, 0, viewW, 300);
		// The loaded image is expected to be 120 by 80, centred across the view width. For
		// example, a 480-pixel display gives viewW 384 and left (384 - 120) / 2 = 132, so the
		// bounds are 132, 0, 252, 80.
		Rect fitted = new Rect((viewW - 120) / 2, 0, (viewW - 120) / 2 + 120, 80);
		String url = "http://apidata.vendor.example/Uploads/url-image-parser-test.png";
		URLDrawable image = (URLDrawable) parser.getDrawable(url);
		Drawable loading = image.drawable;
		// getDrawable returns at once with the loading resource as a placeholder, and both the
		// wrapper and the placeholder are bounded to the box.
		assertEquals(R.drawable.public_loading, shadowOf(loading).getCreatedFromResId());
		assertEquals(box, image.getBounds());
		assertEquals(box, loading.getBounds());
		// The download finishes in the background and then swaps in the fetched drawable.
		waitFor(() -> image.drawable != loading);
		assertEquals(fitted, image.drawable.getBounds());
		// A second request for the same URL must also end with fitted bounds, not just reuse the
		// first result unsized.
		URLDrawable again = (URLDrawable) parser.getDrawable(url);
		waitFor(() -> fitted.equals(again.drawable.getBounds()));
	}
}

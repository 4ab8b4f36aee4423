/*
 * Robolectric tests that build MainActivity against the stub API server set up by AppTestCase and
 * check the home screen: the banner pager and its circle indicator, the icon grid, the top and
 * bottom menus, and what each of them starts. launch waits for the background loads to finish
 * before a test reads any view. Started intents are read back one at a time with nextStarted, so
 * each tap is matched to the intent it queued. Some tests repoint the proxy at a closed port, or
 * at a second server built from an empty table file, to check cached and failing loads.
 */
package com.ny33333.gdjianchang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ny33333.gdjianchang.common.Common;
import com.ny33333.gdjianchang.pageindicator.AdViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import stub.ApiServer;

/**
 * The home screen, launched as the host launches it, against the stubs/ server.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends AppTestCase {

	/**
	 * Ready means the grid has icons, the pager has an adapter and Session holds the app settings;
	 * waitFor turns the main looper meanwhile so results posted by worker threads get applied.
	 */
	private MainActivity launch() throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> grid(activity).getCount() > 0 && pager(activity).getAdapter() != null
				&& Session.getAppSetList() != null);
		return activity;
	}

	private static GridView grid(MainActivity activity) {
		return (GridView) activity.findViewById(R.id.homeGrid);
	}

	private static AdViewPager pager(MainActivity activity) {
		return (AdViewPager) activity.findViewById(R.id.viewpager);
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The indicator as drawn, along its middle: "●" a filled circle, "|" an edge of an outline one.
	 */
	private static String circles(View indicator) {
		// Drawing into an off-screen bitmap relies on the native graphics mode set on the class.
		Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
		indicator.draw(new Canvas(bitmap));
		StringBuilder drawn = new StringBuilder();
		int run = 0;
		for (int x = 0; x <= bitmap.getWidth(); x++) {
			// A pixel counts as ink when its alpha byte is above half; x runs one past the width
			// so a run touching the right edge is still closed.
			boolean ink = x < bitmap.getWidth() && (bitmap.getPixel(x, bitmap.getHeight() / 2) >>> 24) > 0x80;
			if (ink) {
				run++;
			} else if (run > 0) {
				// A line through the centres crosses an outline circle at two thin edges and a
				// filled circle in one wide run, so three pages with the first selected read
				// ●||||.
				drawn.append(run > 3 ? "●" : "|");
				run = 0;
			}
		}
		return drawn.toString();
	}

	@Test
	public void launchShowsAppNameAdsAndIcons() throws Exception {
		MainActivity activity = launch();
		assertEquals("示例企业", text(activity, R.id.top_menu_left));
		// The counts and texts checked below are those of the stub data file.
		assertEquals(3, pager(activity).getAdapter().getCount());
		assertEquals("新品瓷砖上市", text(activity, R.id.txt_ad_title));
		assertEquals("●||||", circles(activity.findViewById(R.id.indicator)));
		GridView grid = grid(activity);
		assertEquals(8, grid.getCount());
		View first = grid.getAdapter().getView(0, null, grid);
		assertEquals("产品中心", ((TextView) first.findViewById(R.id.adapter_text1)).getText().toString());
	}

	@Test
	public void shareWordAndGridCellsShowWhole() throws Exception {
		MainActivity activity = launch();
		TextView share = (TextView) activity.findViewById(R.id.top_menu_right);
		// The share label's laid-out text must fit inside its padded height, and no visible grid
		// cell may overlap the consult button.
		assertTrue(share.getLayout().getHeight() <= share.getHeight() - share.getTotalPaddingTop()
				- share.getTotalPaddingBottom());
		Rect talk = new Rect();
		Rect cell = new Rect();
		activity.findViewById(R.id.btn_talk).getGlobalVisibleRect(talk);
		GridView grid = grid(activity);
		for (int i = 0; i < grid.getChildCount(); i++) {
			grid.getChildAt(i).getGlobalVisibleRect(cell);
			assertFalse(Rect.intersects(cell, talk));
		}
	}

	@Test
	public void bannerFollowsPageAndOpensAd() throws Exception {
		MainActivity activity = launch();
		pager(activity).setCurrentItem(1);
		// A condition that is already true just idles the main looper once, letting the pager's
		// title message be handled.
		waitFor(() -> true);
		assertEquals("行业资讯速递", text(activity, R.id.txt_ad_title));
		assertEquals("||●||", circles(activity.findViewById(R.id.indicator)));

		// The ad pages carry their index as tag; clicking the first opens the category screen with
		// that ad's title.
		pager(activity).findViewWithTag(0).performClick();
		Intent intent = nextStarted(activity);
		assertEquals(ProductsCategoryActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("ProductCat", intent.getStringExtra("module"));
		assertEquals("0", intent.getStringExtra("parent_id"));
		assertEquals("新品瓷砖上市", intent.getStringExtra("title"));
	}

	@Test
	public void tappedTipStaysHidden() throws Exception {
		MainActivity activity = launch();
		activity.findViewById(R.id.tips_view).performClick();
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.tips_view).getVisibility());
		// A second launch in the same test must still hide the tip, so the dismissal outlives the
		// activity.
		assertEquals(View.INVISIBLE, launch().findViewById(R.id.tips_view).getVisibility());
	}

	@Test
	public void shareOpensSmsComposer() throws Exception {
		MainActivity activity = launch();
		activity.findViewById(R.id.top_menu_right).performClick();
		Intent intent = nextStarted(activity);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("vnd.android-dir/mms-sms", intent.getType());
		assertEquals(activity.getString(R.string.pushaddress), intent.getStringExtra("sms_body"));
	}

	@Test
	public void consultButtonAndSecondTabOpenConsultation() throws Exception {
		MainActivity activity = launch();
		// The consultation address joins the host, the demo ukey, the device id and the network
		// type; both buttons must produce the same one.
		String url = Common.getHostName() + "Qq/index/ukey/demo_ukey/device_id/" + Common.getOpenUDID(activity)
				+ "/networktype/" + activity.getNetworkType();
		for (int id : new int[] { R.id.btn_talk, R.id.btm_menu_btn_2 }) {
			activity.findViewById(id).performClick();
			Intent intent = nextStarted(activity);
			assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(url, intent.getStringExtra("url"));
			assertEquals("在线咨询", intent.getStringExtra("title"));
		}
	}

	@Test
	public void thirdTabCallsSitePhoneAndShowsSelected() throws Exception {
		MainActivity activity = launch();
		activity.findViewById(R.id.btm_menu_btn_3).performClick();
		Intent intent = nextStarted(activity);
		assertEquals("android.intent.action.CALL", intent.getAction());
		// The number comes from the stub data; after the tap the call icon shows its second
		// drawable and colour while the home icon shows its first drawable.
		assertEquals("tel:020-12345678", intent.getDataString());
		ImageView icon = (ImageView) activity.findViewById(R.id.img_02);
		assertEquals(R.drawable.btm_ico_call_2, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(activity.getResources().getColor(R.color.bottom_menu_txt_2),
				((TextView) activity.findViewById(R.id.text_02)).getCurrentTextColor());
		ImageView home = (ImageView) activity.findViewById(R.id.img_00);
		assertEquals(R.drawable.btm_ico_index_1, shadowOf(home.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void fourthTabOpensSettings() throws Exception {
		MainActivity activity = launch();
		activity.findViewById(R.id.btm_menu_btn_4).performClick();
		assertEquals(SettingActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	/**
	 * One grid row as the adapter reads it; jump_type picks the behaviour, module and action pick
	 * the screen for type 0, and title and id are fixed.
	 */
	private static Map<String, Object> icon(String jumpType, String module, String action, String value, String url) {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("jump_type", jumpType);
		row.put("title", "标题");
		row.put("id", "42");
		row.put("url", url);
		row.put("module", module);
		row.put("action", action);
		row.put("value", value);
		return row;
	}

	/**
	 * Taps a grid icon with the given row and returns what it started.
	 */
	private static Intent tap(MainActivity activity, Map<String, Object> row) {
		// Replacing the grid's data with this single row and clicking position 0 routes the row
		// through the same click handling as a real tap.
		activity.homeIconData.clear();
		activity.homeIconData.add(row);
		activity.gridAdapter.reinitialize();
		activity.gridAdapter.notifyDataSetChanged();
		GridView grid = grid(activity);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		return nextStarted(activity);
	}

	@Test
	public void gridIconsOpenWhatTheirModuleSays() throws Exception {
		MainActivity activity = launch();
		GridView grid = grid(activity);
		// Position 7 is the last stub icon, which opens the more screen with its own id as pid.
		grid.performItemClick(grid.getAdapter().getView(7, null, grid), 7, 7);
		Intent more = nextStarted(activity);
		assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
		assertEquals("8", more.getStringExtra("pid"));
		assertEquals("更多", more.getStringExtra("title"));

		// Each row gives module, action, expected activity, one extra to check and its expected
		// value; every row is tapped with value 7.
		Object[][] table = {
				{ "News", "", NewsActivity.class, "cat_id", "7" },
				{ "NewsCat", "", NewsCategoryActivity.class, "parent_id", "7" },
				{ "PhotoNews", "", NewsActivity.class, "show_mode", "1" },
				{ "PhotoNewsShow", "", ProductShowActivity.class, "module", "News" },
				{ "Product", "index", ProductsActivity.class, "cat_id", "7" },
				{ "Product", "show", ProductViewPageActivity.class, "newsId", "7" },
				{ "ProductShow", "", ProductShowActivity.class, "newsId", "7" },
				{ "ProductCat", "", ProductsCategoryActivity.class, "module", "ProductCat" },
				{ "FeedbackCat", "", FeedbackCategoryActivity.class, "parent_id", "7" },
				{ "Feedback", "", FeedbackActivity.class, "title", "标题" },
				{ "Video", "", VideoActivity.class, "title", "标题" },
				{ "Setting", "", SettingActivity.class, "title", "标题" },
				{ "Contactus", "", ContactusActivity.class, "title", "标题" } };
		for (Object[] row : table) {
			Intent intent = tap(activity, icon("0", (String) row[0], (String) row[1], "7", ""));
			assertEquals(row[0] + "", ((Class<?>) row[2]).getName(), intent.getComponent().getClassName());
			assertEquals(row[0] + "", row[4], intent.getStringExtra((String) row[3]));
			assertEquals("标题", intent.getStringExtra("title"));
		}

		Intent sms = tap(activity, icon("0", "Sms", "", "", ""));
		assertEquals(activity.getString(R.string.pushaddress), sms.getStringExtra("sms_body"));
		Intent call = tap(activity, icon("0", "Phone", "", "020-7654321", ""));
		assertEquals("tel:020-7654321", call.getDataString());
		// No intent is left over after the SMS and phone taps.
		assertNull(nextStarted(activity));

		// Type 1 opens the address in WebActivity with type, ukey, device id and network type
		// appended as a query.
		Intent web = tap(activity, icon("1", "", "", "", "http://apidata.vendor.example/Api/Page/company"));
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://apidata.vendor.example/Api/Page/company?type=html&ukey=demo_ukey&device_id="
				+ Common.getOpenUDID(activity) + "&networktype=" + activity.getNetworkType(), web.getStringExtra("url"));
		// Type 2 hands the address unchanged to an outside viewer.
		Intent outside = tap(activity, icon("2", "", "", "", "http://www.vendor.example/"));
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals("http://www.vendor.example/", outside.getDataString());
	}

	@Test
	public void secondLaunchShowsCachedIconsWithoutServer() throws Exception {
		launch();
		// With the proxy on a closed port, the 8 icons can only come from what the first launch
		// stored.
		useProxyPort(deadPort());
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(8, grid(again).getCount());
	}

	/**
	 * Binds a free ephemeral port and closes it at once, so normally nothing is listening there.
	 */
	private static int deadPort() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return socket.getLocalPort();
	}

	@Test
	public void serverDownOrFailingShowsToast() throws Exception {
		useProxyPort(deadPort());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A refused connection shows the read-failure toast, leaves the grid empty, and afterwards
		// the call tab starts nothing.
		waitFor(() -> ShadowToast.showedToast("数据读取失败"));
		assertEquals(0, grid(activity).getCount());
		activity.findViewById(R.id.btm_menu_btn_3).performClick();
		assertNull(nextStarted(activity));

		File empty = File.createTempFile("api", ".json");
		FileWriter writer = new FileWriter(empty);
		// A stub server whose data file lists no tables still answers, and the app reports that
		// with the module-missing toast instead.
		writer.write("{\"listRows\":10,\"tables\":{}}");
		writer.close();
		ApiServer failing = new ApiServer(empty);
		useProxyPort(failing.start());
		try {
			activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			waitFor(() -> ShadowToast.showedToast("模块不存在"));
			assertEquals(0, grid(activity).getCount());
		} finally {
			// Stopped in finally so the second server does not outlive a failing assertion.
			failing.stop();
		}
	}
}

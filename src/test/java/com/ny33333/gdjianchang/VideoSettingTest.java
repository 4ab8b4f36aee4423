/*
 * Tests the video list, the video player and the settings screen. Lists are built through a helper
 * that waits for rows, and taps are read back as the Intent started. Some tests serve changed
 * copies of the API data through a temporary ApiServer, which they stop in finally. The HD image
 * switch is stored in the Common.TAG preferences, and later screens built in the same test read it
 * back. The update-check tests look for the answer dialog that follows the screen's progress
 * dialog.
 */
package com.ny33333.gdjianchang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.VideoView;

import com.ny33333.gdjianchang.common.Common;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;

import stub.ApiServer;

public class VideoSettingTest extends AppTestCase {
	private static final String UPLOADS = "http://apidata.vendor.example/Uploads/";

	/**
	 * Builds any MyListActivity and waits until its listView's adapter has at least one row.
	 */
	private static <T extends MyListActivity> T list(Class<T> type, Intent intent) throws Exception {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		waitFor(() -> activity.listView.getAdapter().getCount() > 0);
		return activity;
	}

	private static VideoActivity videos() throws Exception {
		return list(VideoActivity.class, new Intent().putExtra("title", "视频展示"));
	}

	private static SettingActivity settings() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private static ListView settingsList(SettingActivity activity) {
		return (ListView) activity.findViewById(R.id.fragment_setting_listview);
	}

	private static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static ToggleButton toggle(ListView list, int i) {
		return (ToggleButton) row(list, i).findViewById(R.id.togglePhotoOn);
	}

	private static void click(ListView list, int i) {
		list.performItemClick(row(list, i), i, i);
	}

	/**
	 * Clicks settings row 1 and waits for the newest AlertDialog that is not a ProgressDialog.
	 * ProgressDialog is an AlertDialog subclass, and the screen shows one while it checks.
	 */
	private static AlertDialog answerDialog(SettingActivity activity) throws Exception {
		click(settingsList(activity), 1);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Reads the API data file from a path relative to the working directory as UTF-8 JSON.
	 */
	private static JSONObject data() throws Exception {
		return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/api-data.json")), StandardCharsets.UTF_8));
	}

	/**
	 * Writes the changed data to a temp file that is removed at JVM exit, starts an ApiServer on
	 * it, and hands the port from start to useProxyPort. Callers must stop the server.
	 */
	private static ApiServer serve(JSONObject data) throws Exception {
		File file = File.createTempFile("api", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		ApiServer server = new ApiServer(file);
		useProxyPort(server.start());
		return server;
	}

	@Test
	public void videoListShowsVideosAndPulls() throws Exception {
		VideoActivity activity = videos();
		assertEquals("视频展示", text(activity.getWindow().getDecorView(), R.id.top_menu_title));
		ListView list = activity.listView;
		assertEquals(3, list.getAdapter().getCount());
		View row = row(list, 0);
		assertEquals("企业宣传片", text(row, R.id.title));
		assertEquals("03:25", text(row, R.id.total_time));
		ImageView image = (ImageView) row.findViewById(R.id.video_img);
		assertEquals(UPLOADS + "video1.jpg" + Common.getImgSize("VideoList", false), image.getTag());
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		// The image height is half the screen width after 12 dp is taken off. For a 480 px screen
		// where 12 dp comes to 12 px, it is (480 - 12) / 2 = 234.
		assertEquals((width - Common.dip2px(activity, 12)) / 2, image.getLayoutParams().height);
		waitFor(() -> image.getDrawable() != null);

		View pull = activity.findViewById(R.id.main_pull_refresh_view);
		drag(pull, 50, 180);
		waitFor(() -> ShadowToast.showedToast("数据刷新成功"));
		assertEquals(3, list.getAdapter().getCount());
		// The last row must be visible before the upward drag so the drag starts from the end of
		// the list.
		list.setSelection(2);
		waitFor(() -> list.getLastVisiblePosition() == 2);
		drag(pull, 300, 170);
		waitFor(() -> ShadowToast.showedToast("已加载全部"));
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void fullPagesLoadOnUntilShortPageAndReloadRestarts() throws Exception {
		JSONObject data = data();
		JSONArray videos = new JSONArray();
		// Twelve videos give a full first page of 10 and a short second page of 2.
		for (int i = 1; i <= 12; i++) {
			videos.put(new JSONObject().put("id", "" + i).put("title", "视频" + i).put("image", UPLOADS + "v.jpg")
					.put("total_time", "01:00").put("url", UPLOADS + "v" + i + ".mp4"));
		}
		data.getJSONObject("tables").put("Video", videos);
		ApiServer server = serve(data);
		try {
			VideoActivity activity = videos();
			ListView list = activity.listView;
			View pull = activity.findViewById(R.id.main_pull_refresh_view);
			assertEquals(10, list.getAdapter().getCount());
			list.setSelection(9);
			waitFor(() -> list.getLastVisiblePosition() == 9);
			drag(pull, 300, 170);
			waitFor(() -> list.getAdapter().getCount() == 12);
			assertEquals("视频11", text(row(list, 10), R.id.title));
			// Loading the next page must not show the reload toast.
			assertFalse(ShadowToast.showedToast("数据刷新成功"));
			list.setSelection(11);
			waitFor(() -> list.getLastVisiblePosition() == 11);
			drag(pull, 300, 170);
			waitFor(() -> ShadowToast.showedToast("已加载全部"));

			// Scrolls back to the top before the downward drag. The reload then returns to page
			// one with 10 rows starting at the first video, so paging restarts instead of
			// appending.
			list.setSelection(0);
			waitFor(() -> list.getFirstVisiblePosition() == 0);
			drag(pull, 50, 180);
			waitFor(() -> ShadowToast.showedToast("数据刷新成功"));
			assertEquals(10, list.getAdapter().getCount());
			assertEquals("视频1", text(row(list, 0), R.id.title));
		} finally {
			server.stop();
		}
	}

	@Test
	public void tappedVideoPlaysAndCloses() throws Exception {
		VideoActivity activity = videos();
		// Row 1 carries the second video's URL in the video_url extra.
		click(activity.listView, 1);
		Intent intent = nextStarted(activity);
		assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(UPLOADS + "video2.mp4", intent.getStringExtra("video_url"));

		VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
		ShadowVideoView video = shadowOf((VideoView) play.findViewById(R.id.video));
		assertEquals(UPLOADS + "video2.mp4", video.getVideoURIString());
		// The player starts the video as it is created, and the close button finishes the screen.
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		play.findViewById(R.id.btnClose).performClick();
		assertTrue(play.isFinishing());
	}

	@Test
	public void settingsRowsAndHdSwitchKeepsItsState() throws Exception {
		SettingActivity activity = settings();
		ListView list = settingsList(activity);
		String[] names = { "2G/3G加载高清图片", "检测更新", "技术支持" };
		assertEquals(names.length, list.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], text(row(list, i), R.id.txtName));
			// Only the first row, the HD switch, shows its toggle; the other rows hide it with
			// GONE.
			assertEquals(i == 0 ? View.VISIBLE : View.GONE, toggle(list, i).getVisibility());
		}
		ToggleButton hd = toggle(list, 0);
		assertEquals("关闭", hd.getText().toString());
		// After the switch turns on, the loadBigImg preference is stored and isWIFI reports true.
		// So isWIFI follows that preference and not only the network.
		assertFalse(activity.isWIFI());
		hd.performClick();
		assertEquals("打开", hd.getText().toString());
		assertTrue(activity.getSharedPreferences(Common.TAG, Context.MODE_PRIVATE).getBoolean("loadBigImg", false));
		assertTrue(activity.isWIFI());

		// A new settings screen reads the stored choice and shows the switch checked. Turning it
		// off there also makes the first activity's isWIFI false, since both read the same
		// preference.
		ToggleButton again = toggle(settingsList(settings()), 0);
		assertTrue(again.isChecked());
		again.performClick();
		assertEquals("关闭", again.getText().toString());
		assertFalse(activity.isWIFI());
	}

	@Test
	public void hdSwitchMakesScreensAskWifiImages() throws Exception {
		// With HD on, both the news list and the video list ask for the WiFi image size.
		toggle(settingsList(settings()), 0).performClick();
		NewsActivity news = list(NewsActivity.class,
				new Intent().putExtra("cat_id", "4").putExtra("title", "图片新闻").putExtra("show_mode", "1"));
		assertEquals(UPLOADS + "news6.jpg" + Common.getImgSize("ArticleList", true),
				row(news.listView, 0).findViewById(R.id.adapter_img).getTag());
		assertEquals(UPLOADS + "video1.jpg" + Common.getImgSize("VideoList", true),
				row(videos().listView, 0).findViewById(R.id.video_img).getTag());
	}

	@Test
	public void checkUpdateOffersNewerVersion() throws Exception {
		SettingActivity activity = settings();
		AlertDialog dialog = answerDialog(activity);
		assertEquals("版本有更新", shadowOf(dialog).getTitle().toString());
		assertEquals("新版本：修复若干问题", shadowOf(dialog).getMessage().toString());
		assertEquals("立即更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// The positive button opens the update URL with ACTION_VIEW.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		Intent intent = nextStarted(activity);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(UPLOADS + "app-v2.apk", intent.getDataString());
	}

	@Test
	public void leavingBeforeUpdateAnswerShowsNoDialog() throws Exception {
		ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
		// Threads alive before the click are recorded so that only threads started by the update
		// check are joined, each for up to 15 seconds. The screen is finished and destroyed before
		// they end. The latest dialog is still the progress dialog, so no answer dialog was shown
		// on the destroyed screen.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		click(settingsList(screen.get()), 1);
		screen.get().finish();
		screen.pause().stop().destroy();
		for (Thread worker : Thread.getAllStackTraces().keySet())
			if (!before.contains(worker))
				worker.join(15000);
		waitFor(() -> true);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
	}

	@Test
	public void checkUpdateWhenCurrentShowsServerMessage() throws Exception {
		JSONObject data = data();
		// Setting the first versionCode to 1 makes the screen report that it is up to date, with
		// the update button GONE.
		data.getJSONArray("versions").getJSONObject(0).put("versionCode", "1");
		ApiServer server = serve(data);
		try {
			AlertDialog dialog = answerDialog(settings());
			assertEquals("当前已是最新版本", shadowOf(dialog).getMessage().toString());
			assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		} finally {
			server.stop();
		}
	}

	@Test
	public void supportOpensSupportPage() throws Exception {
		SettingActivity activity = settings();
		click(settingsList(activity), 2);
		Intent intent = nextStarted(activity);
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		// The support URL carries the device id and network type read from the same activity.
		assertEquals("http://apidata.vendor.example/Api/Public/support/?ukey=demo_ukey&device_id="
				+ Common.getOpenUDID(activity) + "&networktype=" + activity.getNetworkType(), intent.getStringExtra("url"));
		assertEquals("技术支持", intent.getStringExtra("title"));
	}
}

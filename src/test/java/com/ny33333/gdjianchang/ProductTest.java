/*
 * Tests the product screens, each built directly from a hand-made Intent: category levels, the
 * product list with its grid twin, search, paging, and the three photo screens. Helpers read rows
 * straight from the adapters and capture the Intent a tap starts, and the tests compare these with
 * the data each screen loads. A product list helper returns only once the first 10-row page is
 * present, and several tests count from that page. The last test builds raw multi-finger
 * MotionEvents to pinch the photo viewer.
 */
package com.ny33333.gdjianchang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.view.MotionEvent.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ny33333.gdjianchang.beans.Ad;
import com.ny33333.gdjianchang.common.Common;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Uses Robolectric's native graphics mode, in which drawing and bitmaps go through real Android
 * graphics code instead of stubs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductTest extends AppTestCase {
	/**
	 * The main list's id; checks on the grid pass their own id instead.
	 */
	private static final int LIST = R.id.mListView;

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Accepts either an Activity, searched through its decor view, or a View. Any other object
	 * fails the cast to View with a ClassCastException.
	 */
	private static String text(Object root, int id) {
		View view = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the adapter count at once without waiting, so callers wrap it in waitFor when data may
	 * still be loading.
	 */
	private static int count(Activity activity, int id) {
		return ((AbsListView) activity.findViewById(id)).getAdapter().getCount();
	}

	/**
	 * Builds a new row from the adapter rather than reading an on-screen child, so any position
	 * can be read whether or not it is visible.
	 */
	private static View row(Activity activity, int id, int i) {
		AbsListView list = (AbsListView) activity.findViewById(id);
		return list.getAdapter().getView(i, null, list);
	}

	private static String name(Activity activity, int id, int i) {
		return text(row(activity, id, i), R.id.adapter_text1);
	}

	/**
	 * Always taps the main list, never the grid, and returns the Intent the activity started.
	 */
	private static Intent tap(Activity activity, int i) {
		((AbsListView) activity.findViewById(LIST)).performItemClick(row(activity, LIST, i), i, i);
		return nextStarted(activity);
	}

	/**
	 * Opens the products of category 2 and returns only when exactly 10 rows are present. The
	 * paging test later counts on that first page size to reach 12.
	 */
	private static ProductsActivity products() throws Exception {
		ProductsActivity activity = start(ProductsActivity.class,
				new Intent().putExtra("cat_id", "2").putExtra("title", "卫浴"));
		waitFor(() -> count(activity, LIST) == 10);
		return activity;
	}

	/**
	 * Sets the query, presses search and waits until the list holds exactly rows entries. An empty
	 * query is used to bring back the full first page of 10.
	 */
	private static void search(ProductsActivity activity, String name, int rows) throws Exception {
		((EditText) activity.findViewById(R.id.search_text)).setText(name);
		activity.findViewById(R.id.btn_search).performClick();
		waitFor(() -> count(activity, LIST) == rows);
	}

	/**
	 * Scrolls to the last row and waits until it is on screen before the upward drag, so the drag
	 * starts from the end of the list.
	 */
	private static void pullUp(ProductsActivity activity) throws Exception {
		AbsListView list = (AbsListView) activity.findViewById(LIST);
		list.setSelection(list.getCount() - 1);
		waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		drag(activity.findViewById(R.id.main_pull_refresh_view), 300, 170);
	}

	private static void opened(Class<?> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
	}

	/**
	 * Clicks a mode button, then checks that exactly one of the grid and the list is shown. It
	 * also checks the drawable resource each button's background was created from. Per the
	 * callers, the pressed button's background is its _2 drawable: after the grid button, list
	 * shows btn_list_type and grid shows btn_grid_type_2.
	 */
	private static void switchTo(Activity activity, int button, boolean grid, int listBg, int gridBg) {
		activity.findViewById(button).performClick();
		assertEquals(grid, activity.findViewById(R.id.pull_refresh_view_grid).isShown());
		assertEquals(!grid, activity.findViewById(R.id.main_pull_refresh_view).isShown());
		assertEquals(listBg, shadowOf(activity.findViewById(R.id.btn_list_type).getBackground()).getCreatedFromResId());
		assertEquals(gridBg, shadowOf(activity.findViewById(R.id.btn_grid_type).getBackground()).getCreatedFromResId());
	}

	@Test
	public void categoriesOpenNextLevelOrProducts() throws Exception {
		// The top level is opened directly with module ProductCat and parent_id 0, as the screen
		// expects at the root.
		ProductsCategoryActivity activity = start(ProductsCategoryActivity.class, new Intent()
				.putExtra("module", "ProductCat").putExtra("parent_id", "0").putExtra("title", "产品中心"));
		waitFor(() -> count(activity, LIST) == 2);
		assertEquals("产品中心", text(activity, R.id.top_menu_title));
		assertEquals("瓷砖", name(activity, LIST, 0));
		assertEquals("卫浴", name(activity, LIST, 1));

		// Row 0 has children, so it opens another category screen with parent_id 1 and the same
		// module.
		Intent deeper = tap(activity, 0);
		opened(ProductsCategoryActivity.class, deeper);
		assertEquals("1", deeper.getStringExtra("parent_id"));
		assertEquals("ProductCat", deeper.getStringExtra("module"));
		ProductsCategoryActivity next = start(ProductsCategoryActivity.class, deeper);
		waitFor(() -> count(next, LIST) == 2);
		assertEquals("抛光砖", name(next, LIST, 0));

		// The first screen is tapped again after the deeper one was started; its row 1 is a leaf
		// and opens the product list for category 2.
		Intent leaf = tap(activity, 1);
		opened(ProductsActivity.class, leaf);
		assertEquals("2", leaf.getStringExtra("cat_id"));
		assertEquals("卫浴", leaf.getStringExtra("title"));
	}

	@Test
	public void productsInListAndGridAndSwitch() throws Exception {
		ProductsActivity activity = products();
		assertEquals("卫浴浴缸A", name(activity, LIST, 0));
		ImageView image = (ImageView) row(activity, LIST, 0).findViewById(R.id.adapter_img);
		assertEquals("http://apidata.vendor.example/Uploads/product1.jpg"
				+ Common.getImgSize("ArticleList", activity.isWIFI()), image.getTag());
		waitFor(() -> image.getDrawable() != null);
		// The grid holds the same 10 products as the list, in the same order.
		assertEquals(10, count(activity, R.id.mGridView));
		assertEquals("卫浴浴缸A", name(activity, R.id.mGridView, 0));

		switchTo(activity, R.id.btn_grid_type, true, R.drawable.btn_list_type, R.drawable.btn_grid_type_2);
		switchTo(activity, R.id.btn_list_type, false, R.drawable.btn_list_type_2, R.drawable.btn_grid_type);
	}

	@Test
	public void searchFiltersAndEmptyShowsAll() throws Exception {
		ProductsActivity activity = products();
		// The filter reaches the grid too. Tapping filtered row 1 gives newsId 5, so taps map to
		// the filtered rows rather than the original page.
		search(activity, "花洒", 3);
		assertEquals(3, count(activity, R.id.mGridView));
		assertEquals("卫浴花洒B", name(activity, LIST, 0));
		assertEquals("5", tap(activity, 1).getStringExtra("newsId"));
		search(activity, "", 10);
	}

	@Test
	public void pullsReloadAndPageWithoutDoubling() throws Exception {
		ProductsActivity activity = products();
		// A one-slot array lets the lambda increment a counter that a plain local could not. Each
		// showing of the progress dialog adds one, and a pull-down reload must leave the count at
		// 0.
		int[] dialogs = { 0 };
		activity.progressDialog.setOnShowListener(d -> dialogs[0]++);
		drag(activity.findViewById(R.id.main_pull_refresh_view), 50, 180);
		waitFor(() -> ShadowToast.showedToast("数据刷新成功"));
		assertEquals(0, dialogs[0]);
		assertEquals(10, count(activity, LIST));

		// The second page appends 2 rows to make 12, and index 11 is the last product of that
		// page.
		pullUp(activity);
		waitFor(() -> count(activity, LIST) > 10);
		assertEquals(12, count(activity, LIST));
		assertEquals("卫浴浴室柜L", name(activity, LIST, 11));
		// With every product loaded, a further pull only shows the toast and the count stays 12.
		pullUp(activity);
		waitFor(() -> ShadowToast.showedToast("已加载全部"));
		assertEquals(12, count(activity, LIST));
		// Searching after paging still settles at exactly 3 rows, so earlier pages do not remain
		// in the results.
		search(activity, "花洒", 3);
	}

	@Test
	public void tappedProductOpensPhotoPager() throws Exception {
		// A tapped product opens the photo pager with that product's title and id.
		Intent intent = tap(products(), 1);
		opened(ProductViewPageActivity.class, intent);
		assertEquals("卫浴花洒B", intent.getStringExtra("title"));
		assertEquals("2", intent.getStringExtra("newsId"));
	}

	/**
	 * Pages are tagged with their position, so the Integer 0 finds the first page. The helper
	 * returns once that page's drawable is no longer the home_ad_bg placeholder.
	 */
	private static ProductViewPageActivity photoPager() throws Exception {
		ProductViewPageActivity activity = start(ProductViewPageActivity.class,
				new Intent().putExtra("title", "卫浴浴缸A").putExtra("newsId", "1"));
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		waitFor(() -> pager.getAdapter() != null);
		ImageView photo = (ImageView) pager.findViewWithTag(0);
		waitFor(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.home_ad_bg);
		return activity;
	}

	@Test
	public void photoPagerShowsPhotosAndOpensTapped() throws Exception {
		// A one-entry ad list is placed in Session first. The pager below still counts 3 pages, so
		// its pages do not come from that list.
		Session.setAdlist(new ArrayList<Ad>(Arrays.asList(new Ad())));
		ProductViewPageActivity activity = photoPager();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("1 / 3", text(activity, R.id.txt_ad_title));
		assertEquals("亚克力材质，保温性好。", text(activity, R.id.txt_description));
		// The counter text follows the current page in the form "n / total".
		pager.setCurrentItem(1);
		waitFor(() -> true);
		assertEquals("2 / 3", text(activity, R.id.txt_ad_title));
		// Clicking pages 0 and 1 each opens the photo page for the same product, with position
		// equal to the clicked page index.
		for (int i = 0; i < 2; i++) {
			pager.findViewWithTag(i).performClick();
			Intent intent = nextStarted(activity);
			opened(ProductShowActivity.class, intent);
			assertEquals("1", intent.getStringExtra("newsId"));
			assertEquals(i, intent.getIntExtra("position", -1));
		}
		// A second pager built afterward must still load its first photo past the placeholder.
		photoPager();
	}

	/**
	 * Waits until the progress dialog is hidden, which the callers use both for loaded data and
	 * for load failures.
	 */
	private static ProductShowActivity photos(String newsId, int position) throws Exception {
		ProductShowActivity activity = start(ProductShowActivity.class,
				new Intent().putExtra("newsId", newsId).putExtra("position", position));
		waitFor(() -> !activity.progressDialog.isShowing());
		return activity;
	}

	/**
	 * ViewPager's child order does not follow page order, so the child is matched by the photo
	 * file name held in the third view of its tag array. If that page is not among the current
	 * children, the helper throws.
	 */
	private static View page(ViewGroup pager, int n) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View[] holder = (View[]) pager.getChildAt(i).getTag();
			if (((TextView) holder[2]).getText().toString().equals("photo" + n + ".jpg"))
				return pager.getChildAt(i);
		}
		throw new AssertionError("no page " + n);
	}

	@Test
	public void photoPagesTurnAndToggleDescriptions() throws Exception {
		ProductShowActivity activity = photos("1", 0);
		assertEquals("1 / 3", text(activity, R.id.top_menu_title));
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager1);
		// Turning to index 1 updates the title from "1 / 3" to "2 / 3".
		pager.setCurrentItem(1);
		waitFor(() -> true);
		assertEquals("2 / 3", text(activity, R.id.top_menu_title));

		View first = page(pager, 1);
		View section = first.findViewById(R.id.desc_section), full = first.findViewById(R.id.desc_section_full);
		assertEquals("浴缸正面", text(first, R.id.product_desc));
		// Tapping the short description swaps in the full one, and tapping the full one swaps
		// back.
		first.findViewById(R.id.product_desc).performClick();
		assertEquals(View.VISIBLE, full.getVisibility());
		assertEquals(View.GONE, section.getVisibility());
		full.performClick();
		assertEquals(View.GONE, full.getVisibility());
		assertEquals(View.VISIBLE, section.getVisibility());
		// The third photo's short section starts out INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, page(pager, 3).findViewById(R.id.desc_section).getVisibility());

		// A position extra of 2 opens directly on index 2, and the title reads "3 / 3".
		ProductShowActivity third = photos("1", 2);
		assertEquals("3 / 3", text(third, R.id.top_menu_title));
		assertEquals(2, ((ViewPager) third.findViewById(R.id.viewpager1)).getCurrentItem());
	}

	@Test
	public void photoPagesEmptyOrFailingShowReason() throws Exception {
		// Product 2 has no photos: the title and a toast both show the reason. The unknown id 999
		// shows a different text in the title.
		assertEquals("没有数据", text(photos("2", 0), R.id.top_menu_title));
		assertTrue(ShadowToast.showedToast("没有数据"));
		assertEquals("记录不存在", text(photos("999", 0), R.id.top_menu_title));
	}

	/**
	 * Builds one pointer per x value, with ids 0, 1 and so on, every pointer at y 200. The event's
	 * time is t and its down time is 0. It is dispatched straight to the view, bypassing the
	 * activity.
	 */
	private static void touch(View view, int t, int action, float... xs) {
		PointerProperties[] properties = new PointerProperties[xs.length];
		PointerCoords[] coords = new PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 200;
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, t, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/**
	 * Reads the horizontal scale from the ImageView's current image matrix.
	 */
	private static float scale(ImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Test
	public void photoViewerPinchZoomsAndTapCloses() throws Exception {
		String url = "http://apidata.vendor.example/Uploads/p1.jpg";
		PhotoShowActivity activity = start(PhotoShowActivity.class, new Intent().putExtra("photo", url));
		ImageView view = (ImageView) activity.findViewById(R.id.imgPicture);
		assertEquals(url + Common.getImgSize("PhotoShow", activity.isWIFI()), view.getTag());
		waitFor(() -> view.getDrawable() != null && view.getWidth() > 0);
		float before = scale(view);

		// Pointer index 1 shifted into the action bits marks the second finger for the
		// POINTER_DOWN and POINTER_UP actions.
		int second = 1 << ACTION_POINTER_INDEX_SHIFT;
		// The two fingers start 200 px apart, at x 60 and 260. Six moves spread them to 0 and 320,
		// a 320 px span, so the gesture grows the span 1.6 times. The second finger lifts before
		// the first.
		touch(view, 0, ACTION_DOWN, 60);
		touch(view, 10, ACTION_POINTER_DOWN | second, 60, 260);
		for (int i = 1; i <= 6; i++) {
			touch(view, 10 + 10 * i, ACTION_MOVE, 60 - 10 * i, 260 + 10 * i);
		}
		touch(view, 90, ACTION_POINTER_UP | second, 0, 320);
		touch(view, 100, ACTION_UP, 0);
		waitFor(() -> true);
		// The pinch must enlarge the image without closing the screen, while a plain click
		// afterward finishes it.
		assertTrue(scale(view) > before);
		assertFalse(activity.isFinishing());

		view.performClick();
		assertTrue(activity.isFinishing());
	}
}

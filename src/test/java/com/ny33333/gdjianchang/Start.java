package com.ny33333.gdjianchang;

import android.widget.GridView;
import android.widget.TextView;

import com.ny33333.gdjianchang.pageindicator.AdViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/**
 * The start: launches the launcher activity against the stubs/ server, as the host would, and
 * prints what the home screen shows. Run with: mvn -q test -Dtest=Start
 */
public class Start extends AppTestCase {

	@Test
	public void start() throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final GridView grid = (GridView) activity.findViewById(R.id.homeGrid);
		final AdViewPager pager = (AdViewPager) activity.findViewById(R.id.viewpager);
		waitFor(() -> grid.getCount() > 0 && pager.getAdapter() != null);
		TextView adTitle = (TextView) activity.findViewById(R.id.txt_ad_title);
		System.out.println("header: " + ((TextView) activity.findViewById(R.id.top_menu_left)).getText());
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			pager.setCurrentItem(i);
			waitFor(() -> true);
			System.out.println("ad " + (i + 1) + ": " + adTitle.getText());
		}
		for (int i = 0; i < grid.getCount(); i++) {
			System.out.println("icon " + (i + 1) + ": " + ((Map<?, ?>) grid.getItemAtPosition(i)).get("title"));
		}
	}
}

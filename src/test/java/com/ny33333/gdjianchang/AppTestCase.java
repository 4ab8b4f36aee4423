package com.ny33333.gdjianchang;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ny33333.gdjianchang.component.BottomMenu;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

import stub.ApiServer;

/**
 * Base of the tests: the stubs/ API server, reached through the JVM's proxy settings as the app's
 * own vendor URLs are, and a clean Session before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	private static int port;

	/**
	 * Starts the server once per class loader, points the proxy at it and forgets what Session
	 * cached.
	 */
	@Before
	public void startServer() throws Exception {
		if (port == 0) {
			port = new ApiServer(new File("stubs/server/api-data.json")).start();
		}
		useProxyPort(port);
		Session.setAppIconList(null);
		Session.setAppSetList(null);
		Session.setAdlist(null);
		BottomMenu.curItem = 0;
	}

	static void useProxyPort(int proxyPort) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(proxyPort));
	}

	/**
	 * Runs the main looper until the condition holds, while worker threads finish.
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(getMainLooper()).idle();
			if (condition.call())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/**
	 * A finger dragged over the view from one height to another, in steps.
	 */
	static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		for (int i = 1; i <= 5; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 5, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, toY, 0));
		shadowOf(getMainLooper()).idle();
	}

	static Intent nextStarted(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}

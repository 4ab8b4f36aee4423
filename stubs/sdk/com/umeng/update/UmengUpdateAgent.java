package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the update service SDK, which is not available here. It checks nothing; the app's
 * own update check (Settings) is the one that works.
 */
public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}

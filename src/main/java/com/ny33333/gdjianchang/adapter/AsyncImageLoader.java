package com.ny33333.gdjianchang.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ny33333.gdjianchang.common.Common;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches images off the main thread and hands them back on it. What it fetched is kept, so each
 * URL is fetched once.
 */
public class AsyncImageLoader {
	private static final Map<String, Drawable> imageCache = new HashMap<String, Drawable>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable, String imageUrl);
	}

	/**
	 * A kept drawable is handed to the callback at once and returned; otherwise returns null and
	 * calls back once the fetch is done (with null when it failed).
	 */
	public Drawable loadDrawable(final Context context, final String imageUrl, final ImageCallback callback) {
		Drawable cached;
		synchronized (imageCache) {
			cached = imageCache.get(imageUrl);
		}
		if (cached != null) {
			callback.imageLoaded(cached, imageUrl);
			return cached;
		}
		new Thread() {
			@Override
			public void run() {
				Drawable drawable = null;
				try {
					InputStream in = new URL(imageUrl).openStream();
					drawable = Drawable.createFromResourceStream(context.getResources(), null, in, imageUrl);
					in.close();
				} catch (Exception e) {
					Log.e(Common.TAG, "image " + imageUrl + " failed: " + e);
				}
				final Drawable loaded = drawable;
				if (loaded != null) {
					synchronized (imageCache) {
						imageCache.put(imageUrl, loaded);
					}
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.imageLoaded(loaded, imageUrl);
					}
				});
			}
		}.start();
		return null;
	}
}

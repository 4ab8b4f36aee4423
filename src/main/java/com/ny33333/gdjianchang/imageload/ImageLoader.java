package com.ny33333.gdjianchang.imageload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ny33333.gdjianchang.adapter.AsyncImageLoader;

/**
 * Shows an image from a URL in an ImageView, through AsyncImageLoader.
 */
public class ImageLoader {
	private Context context;
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();

	public ImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * The view keeps the URL as its tag, so a late image never lands in a view that has moved on
	 * to another URL. Every caller passes false as the last argument, which changes nothing.
	 */
	public void DisplayImage(final String url, final ImageView imageView, boolean unused) {
		imageView.setTag(url);
		asyncImageLoader.loadDrawable(context, url, new AsyncImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				if (imageDrawable != null && imageUrl.equals(imageView.getTag())) {
					imageView.setImageDrawable(imageDrawable);
				}
			}
		});
	}
}

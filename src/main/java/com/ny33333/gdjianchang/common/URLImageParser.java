/*
 * Serves images for Html text. getDrawable returns a wrapper at once, showing a loading
 * placeholder sized to the display box. When the asynchronous load finishes, the callback scales
 * the image into that box, swaps it into the wrapper and invalidates the view so it is redrawn.
 * The box is 80% of the display width by a fixed 300 px height. get43DrawableByPath and
 * drawableToBitmap rasterize a drawable and rescale it to the box width.
 */
package com.ny33333.gdjianchang.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.ny33333.gdjianchang.R;
import com.ny33333.gdjianchang.adapter.AsyncImageLoader;

import java.util.ArrayList;
import java.util.List;

public class URLImageParser implements Html.ImageGetter {
	AsyncImageLoader imageLoader = new AsyncImageLoader();
	private Activity context;
	private View view;

	List<URLDrawable> list = new ArrayList<URLDrawable>();

	int viewW;
	/**
	 * Height stays fixed at 300 whatever the display; only the width follows the screen.
	 */
	int viewH = 300;

	public URLImageParser(Activity activity, View v) {
		context = activity;
		view = v;

		Display display = context.getWindowManager().getDefaultDisplay();

		// With a 1080 px wide display, viewW = 1080 * 8 / 10 = 864.
		viewW = display.getWidth() * 8 / 10;

	}

	@Override
	public Drawable getDrawable(String source) {

		URLDrawable urlDrawable = new URLDrawable();

		urlDrawable.drawable = this.context.getResources().getDrawable(
				R.drawable.public_loading);
		urlDrawable.drawable.setBounds(0, 0, viewW, viewH);

		// The callback may run after getDrawable has returned, so it changes the wrapper that was
		// already handed out instead of returning a value.
		imageLoader.loadDrawable(this.context, source,
				new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Drawable imageDrawable,
							String imageUrl) {

						if (imageDrawable != null) {

							// 可拉伸的正确加载方式
							if (imageDrawable.getIntrinsicWidth() > 0) {

								Log.d(Common.TAG, "image not null:"
										+ imageDrawable);

								int w = imageDrawable.getIntrinsicWidth();
								int h = imageDrawable.getIntrinsicHeight();

								int l = 0;
								int t = 0;

								// 按显示区域等比缩放并水平居中
								if (w > viewW) {
									h = viewW * h / w;
									w = viewW;

								} else {
									l = (viewW - w) / 2;
								}

								if (h > viewH) {
									w = viewH * w / h;
									l = (viewW - w) / 2;
									h = viewH;
								}

								Log.d("nimei", "3 " + w + " " + h + " " + l
										+ " " + t);

								// The left offset l centres the image horizontally; t stays 0, so
								// the image sits at the top of the box.
								imageDrawable.setBounds(l, t, w + l, h + t);

								urlDrawable.drawable = imageDrawable;

								// Without this redraw, the view would keep showing the
								// placeholder.
								view.invalidate();
							}

						}
					}
				});

		// The wrapper's own bounds match the placeholder box, so text layout reserves
		// 864x300-style space before the image arrives.
		urlDrawable.setBounds(0, 0, viewW, viewH);

		return urlDrawable;
	}

	public BitmapDrawable get43DrawableByPath(Drawable imageDrawable) {

		Bitmap imageBitMap = drawableToBitmap(imageDrawable);
		// The factor makes the result exactly viewW wide; a 432 px wide bitmap with viewW 864
		// gives 2.0.
		float scalePercent = viewW / (float) imageBitMap.getWidth();

		Log.d("nimei", "1: " + viewW + " " + viewH + " "
				+ imageBitMap.getWidth() + " " + imageBitMap.getHeight() + " "
				+ scalePercent);

		Matrix matrix = new Matrix();

		matrix.postScale(scalePercent, scalePercent);

		Bitmap resizedBitmap = Bitmap.createBitmap(imageBitMap, 0, 0,
				imageBitMap.getWidth(), imageBitMap.getHeight(), matrix, true);

		BitmapDrawable bitMapDrawable = new BitmapDrawable(resizedBitmap);

		Log.d("nimei", "2: " + bitMapDrawable.getIntrinsicWidth() + " "
				+ bitMapDrawable.getIntrinsicHeight());

		if (bitMapDrawable.getIntrinsicHeight() > viewH) {

		}

		return bitMapDrawable;
	}

	// 用来将drawable转换为Bitmap
	public Bitmap drawableToBitmap(Drawable drawable) {
		// 声明将要创建的bitmap
		Bitmap bitmap;
		// 获取图片宽度
		int width = drawable.getIntrinsicWidth();
		// 获取图片高度
		int height = drawable.getIntrinsicHeight();
		// 图片位深
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565;
		// 建立对应bitmap
		bitmap = Bitmap.createBitmap(width, height, config);
		// 建立对应bitmap的画布
		Canvas canvas = new Canvas(bitmap);
		// The bounds are reset to the intrinsic size so the drawing fills the new bitmap; this
		// changes the bounds of the caller's drawable.
		drawable.setBounds(0, 0, width, height);
		// 把drawable内容画到画布中
		drawable.draw(canvas);
		return bitmap;
	}
}

package com.ny33333.gdjianchang.common;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws whatever drawable it currently holds, so an image can be swapped in once
 * it has loaded.
 */
public class URLDrawable extends BitmapDrawable {
	public Drawable drawable;

	@Override
	public void draw(Canvas canvas) {
		if (drawable != null) {
			drawable.draw(canvas);
		}
	}
}

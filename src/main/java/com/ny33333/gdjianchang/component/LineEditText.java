/*
 * An EditText that draws a search-style underline over its normal content. The underline is a
 * bottom line across the full width plus a short upright tick at each end, all drawn with one 2 px
 * stroke paint coloured from the search_line resource.
 */
package com.ny33333.gdjianchang.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ny33333.gdjianchang.R;

public class LineEditText extends EditText {

	private int strokeWidth = 2;

	private Paint mPaint = new Paint();

	public LineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// These are raw pixels, not dp, so the line looks thinner on dense screens.
		mPaint.setStrokeWidth(strokeWidth);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(this.getResources().getColor(R.color.search_line));
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The base drawing runs first, so the lines are painted over the text and background.
		super.onDraw(canvas);

		// 左右两侧的短竖线
		canvas.drawLine(1, getHeight() - 1, 1, getHeight() - 15, mPaint);
		// Each x is inset by 1 so the 2 px stroke stays inside the view. The ticks rise 14 px,
		// from getHeight()-1 to getHeight()-15.
		canvas.drawLine(getWidth() - 1, getHeight() - 1, getWidth() - 1,
				getHeight() - 15, mPaint);

		// 底部横线
		canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, mPaint);
	}
}

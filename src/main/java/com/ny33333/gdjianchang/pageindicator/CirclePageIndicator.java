/*
 * Draws one outline circle per page of a bound ViewPager and a filled circle over the current
 * page, in a centred horizontal row. Nothing shows until setViewPager is called: until then, and
 * while the pager has no adapter, the page count is zero, so onMeasure asks only for padding,
 * stroke and one diameter of height, and onDraw draws nothing. The pager reports selections
 * through onPageSelected, which stores the page and redraws. onMeasure and onDraw repeat the same
 * row-width arithmetic, so a change to the spacing must be made in both.
 */
package com.ny33333.gdjianchang.pageindicator;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ny33333.gdjianchang.R;

/**
 * A row of circles, one per page of the bound pager. Every page gets an outline circle and the
 * current page gets a filled one on top. The row is drawn horizontally and centred.
 */
public class CirclePageIndicator extends View implements PageIndicator, ViewPager.OnPageChangeListener {
    /**
     * Outline paint for every circle; its stroke width is also added to the measured size so the
     * outer edges are not clipped.
     */
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private ViewPager mViewPager;
    /**
     * Index of the page drawn filled; written only by setViewPager and onPageSelected, and clamped
     * when drawn.
     */
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        int defaultFillColor = res.getColor(R.color.default_circle_indicator_fill_color);
        int defaultStrokeColor = res.getColor(R.color.default_circle_indicator_stroke_color);
        float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);
        float defaultStrokeWidth = res.getDimension(R.dimen.default_circle_indicator_stroke_width);

        // The layout may override the defaults. centered, orientation and snap are ignored: the
        // row is always horizontal and centred.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, defaultFillColor));
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setColor(a.getColor(R.styleable.CirclePageIndicator_strokeColor, defaultStrokeColor));
        mPaintStroke.setStrokeWidth(a.getDimension(R.styleable.CirclePageIndicator_strokeWidth, defaultStrokeWidth));
        mRadius = a.getDimension(R.styleable.CirclePageIndicator_radius, defaultRadius);
        a.recycle();
    }

    @Override
    public void setViewPager(ViewPager view) {
        mViewPager = view;
        // Registers this indicator for the pager's page callbacks; the argument must not be null,
        // since it is dereferenced here.
        mViewPager.setOnPageChangeListener(this);
        mCurrentPage = view.getCurrentItem();
        // The width depends on the page count.
        requestLayout();
        invalidate();
    }

    /**
     * Zero when no pager is bound or it has no adapter, which both measuring and drawing treat as
     * an empty row.
     */
    private int pageCount() {
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        // Circles of diameter 2r, a gap of r between them: 3r from one centre to the next.
        float rowWidth = count * 2 * mRadius + (count - 1) * mRadius;
        float innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Worked example: 3 pages, radius 4, inner width 50 and left padding 2 give rowWidth 24 +
        // 8 = 32, firstX = 2 + 9 + 4 = 15, and centres at 15, 27 and 39.
        float firstX = getPaddingLeft() + (innerWidth - rowWidth) / 2f + mRadius;
        float cy = getPaddingTop() + innerHeight / 2f;

        for (int i = 0; i < count; i++) {
            canvas.drawCircle(firstX + i * 3 * mRadius, cy, mRadius, mPaintStroke);
        }
        // The stored page can lie outside 0..count-1, for example after the adapter shrinks, so it
        // is clamped onto an existing circle.
        int page = Math.min(Math.max(mCurrentPage, 0), count - 1);
        canvas.drawCircle(firstX + page * 3 * mRadius, cy, mRadius, mPaintFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        float stroke = mPaintStroke.getStrokeWidth();
        float rowWidth = count == 0 ? 0 : count * 2 * mRadius + (count - 1) * mRadius;
        // For 3 pages, radius 4, stroke 1 and no padding the view asks for 33 by 9 pixels.
        int wantedWidth = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + rowWidth + stroke);
        int wantedHeight = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * mRadius + stroke);
        setMeasuredDimension(resolve(wantedWidth, widthMeasureSpec), resolve(wantedHeight, heightMeasureSpec));
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the wanted size at it, and any other mode
     * returns the wanted size unchanged.
     */
    private static int resolve(int wanted, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        }
        if (mode == MeasureSpec.AT_MOST) {
            return Math.min(wanted, size);
        }
        return wanted;
    }

    /**
     * Scroll progress is ignored, so the filled circle jumps on selection instead of sliding
     * between pages.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

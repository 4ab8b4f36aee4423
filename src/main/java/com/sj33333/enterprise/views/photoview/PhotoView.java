package com.sj33333.enterprise.views.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView the user can pinch to zoom. The image keeps its layout scale type until the first
 * pinch; then the view switches to ScaleType.MATRIX, starting from the matrix it was drawn with,
 * and scales around the pinch's focus point, between 1x and 3x of that fitted size. A plain tap
 * still reaches the OnClickListener; a touch that becomes a pinch does not click. A new image
 * resets the zoom.
 */
public class PhotoView extends ImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private ScaleGestureDetector mScaleDetector;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mMatrix = new Matrix();
    private float mScale = MIN_SCALE;
    private boolean mZoomed;
    private ScaleType mScaleTypeBeforeZoom;
    private boolean mMultiTouch;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setClickable(true);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (!mZoomed) {
                    // Start from the matrix the image is drawn with now (the fitted image).
                    mBaseMatrix.set(getImageMatrix());
                    mMatrix.set(mBaseMatrix);
                    mScale = MIN_SCALE;
                    mScaleTypeBeforeZoom = getScaleType();
                    mZoomed = true;
                    setScaleType(ScaleType.MATRIX);
                    setImageMatrix(mMatrix);
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                if (target == mScale) {
                    return true;
                }
                if (target == MIN_SCALE) {
                    mMatrix.set(mBaseMatrix);
                } else {
                    float factor = target / mScale;
                    mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                }
                mScale = target;
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mScaleDetector.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mMultiTouch = false;
        }
        if (!mMultiTouch && ev.getPointerCount() > 1) {
            // A pinch is not a tap: cancel the press so no click follows, and keep the parent
            // (e.g. a pager) from taking the gesture over.
            mMultiTouch = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!mMultiTouch) {
            super.onTouchEvent(ev);
        }
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        resetZoom();
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        resetZoom();
        super.setImageResource(resId);
    }

    private void resetZoom() {
        // Also reached from ImageView's constructor, before this class's fields are set up;
        // mZoomed is still false then.
        if (mZoomed) {
            mZoomed = false;
            mScale = MIN_SCALE;
            setScaleType(mScaleTypeBeforeZoom);
        }
    }
}

package com.ny33333.gdjianchang.pageindicator;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that tells a handler the new position whenever the current page changes (the
 * message's what is the position). It keeps its own page-change listener installed, so an
 * outside listener set through setOnPageChangeListener (e.g. by CirclePageIndicator) does not
 * replace it; that outside listener is called as well.
 */
public class AdViewPager extends ViewPager {
    private OnPageChangeListener mOuterListener;
    private Handler mChangeTextHandler;

    public AdViewPager(Context context) {
        super(context);
        init();
    }

    public AdViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOuterListener != null) {
                    mOuterListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mOuterListener != null) {
                    mOuterListener.onPageSelected(position);
                }
                if (mChangeTextHandler != null) {
                    mChangeTextHandler.sendEmptyMessage(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOuterListener != null) {
                    mOuterListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Keeps the listener; the pager's own listener forwards every callback to it.
     */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOuterListener = listener;
    }

    /**
     * From now on the handler gets sendEmptyMessage(position) on every page change. It is also
     * sent the current position right away, so the first title shows.
     */
    public void setChangeTextHandler(Handler handler) {
        mChangeTextHandler = handler;
        if (handler != null) {
            handler.sendEmptyMessage(getCurrentItem());
        }
    }
}

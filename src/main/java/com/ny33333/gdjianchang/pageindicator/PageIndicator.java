package com.ny33333.gdjianchang.pageindicator;

import android.support.v4.view.ViewPager;

/**
 * A view that shows which page of a ViewPager is current.
 */
public interface PageIndicator {
    /**
     * Binds the indicator to the pager, so it follows the pager's current page.
     */
    void setViewPager(ViewPager view);
}

/*
 * Pages through a list of views supplied by the caller, adding and removing the same view
 * instances as the pager asks. The page count is taken once, in the constructor. Lifecycle
 * callbacks only write debug log lines.
 */
package com.ny33333.gdjianchang.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ny33333.gdjianchang.common.Common;

import java.util.List;

public class TutorialAdapter extends PagerAdapter {
	/**
	 * 引导页视图集合
	 */
	private List<View> adList;
	private ImageView[] imageView = new ImageView[3];
	/**
	 * 页面数量
	 */
	private int count = 0;
	private Context context;
	private int i;

	/**
	 * @param context
	 * @param list
	 */
	public TutorialAdapter(Context context, List list) {
		this.context = context;
		// The caller's list is kept by reference, and its elements are the page views themselves.
		adList = list;
		// A null list throws here. Views added to the list later are not paged, because count is
		// not updated.
		count = list.size();
	}

	/**
	 * ViewPager的核心部分，必须实现的方法
	 */
	@Override
	public int getCount() {
		return count;
	}

	/**
	 * 核心,将页面View放到ViewPager中
	 */
	@Override
	public Object instantiateItem(View collection, int position) {
		((ViewPager) collection).addView(adList.get(position), 0);
		// The page view is returned as its own key, to match isViewFromObject.
		return adList.get(position);
	}

	/**
	 * 核心,销毁ViewPager里的数据
	 */
	@Override
	public void destroyItem(View collection, int position, Object view) {
		Log.d(Common.TAG, "remove position:" + position);
		((ViewPager) collection).removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		Log.d(Common.TAG, "is view:");
		return view == object;
	}

	@Override
	public void finishUpdate(View arg0) {
		Log.d(Common.TAG, "finishUpdate");
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
		Log.d(Common.TAG, "restore state:");
	}

	@Override
	public Parcelable saveState() {
		// Null means no state is saved, and restoreState only logs.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
		Log.d(Common.TAG, "start update:");
	}
}

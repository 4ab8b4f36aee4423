/*
 * Shows a list of Ad items as a pager of image views that are all built in the constructor. Each
 * view first shows a placeholder drawable, and AsyncImageLoader then loads the image from the Ad's
 * URL plus the optional imgSize suffix. Tapping a view opens ProductShowActivity with newsId and
 * the index of the tapped image. instantiateItem and destroyItem add and remove these same
 * prebuilt views, and the page count is fixed when the adapter is built.
 */
package com.ny33333.gdjianchang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ny33333.gdjianchang.ProductShowActivity;
import com.ny33333.gdjianchang.R;
import com.ny33333.gdjianchang.beans.Ad;
import com.ny33333.gdjianchang.common.LogFormat;

import java.util.ArrayList;
import java.util.List;

public class ProductViewPagerAdapter extends PagerAdapter {
	/**
	 * 广告滚动图片集合
	 */
	private List<ImageView> adList = new ArrayList<ImageView>();
	private ImageView[] imageView = new ImageView[3];
	/**
	 * 广告数量
	 */
	private int count = 0;
	private Context context;
	private int i;
	/**
	 * 异步加载图片对象
	 */
	private AsyncImageLoader imageLoader;

	protected String imgSize = "";

	/**
	 * Second optional constructor argument, passed to the product view screen as the "newsId"
	 * extra.
	 */
	protected String newsId = "";
	
	/**
	 * @param context
	 * @param list
	 */
	public ProductViewPagerAdapter(Context context, List list, String... param) {
		this.context = context;
		imageLoader = new AsyncImageLoader();
		if (param.length > 0) {
			imgSize = param[0];
		}
		if(param.length > 1){
			newsId = param[1];
		}
		// A null or empty list leaves count at 0, so the pager has no pages.
		if (list != null && list.size() > 0) {
			count = list.size();
			for (i = 0; i < list.size(); i++) {
				ImageView iv = new ImageView(context);
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				iv.setClickable(true);
				iv.setTag(i);//tag标识是集合存位置
				iv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,ProductShowActivity.class);
						intent.putExtra("newsId", newsId);
						// The tag set just above is parsed back into the image's index in the
						// list.
						intent.putExtra("position", Integer.parseInt(v.getTag().toString()));
						intent.putExtra("title", "图片展示");
						context.startActivity(intent);
					}
				});
				adList.add(iv);
				// The placeholder stays visible until the asynchronous load succeeds.
				adList.get(i).setImageResource(R.drawable.home_ad_bg);
				// Every list element must be an Ad, or this cast throws.
				setViewImage(context, adList.get(i), ((Ad) list.get(i)).getImage()
						+ imgSize);
			}
		}
	}

	/**
	 * ViewPager的核心部分，必须实现的方法
	 */
	@Override
	public int getCount() {
		// Fixed in the constructor; later changes to the source list are not reflected.
		return count;
	}

	/**
	 * 核心,将ImageView放到ViewPager中
	 */
	@Override
	public Object instantiateItem(View collection, int position) {
		((ViewPager) collection).addView(adList.get(position), 0);
		// The view is its own key, which matches the identity check in isViewFromObject.
		return adList.get(position);
	}

	/**
	 * 核心,销毁ViewPager里的数据
	 */
	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((ImageView) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null means no pager state is saved, and restoreState does nothing.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}

	/**
	 * 异步加载图片并显示到ImageView上
	 * 
	 * @param v
	 * @param url
	 */
	public void setViewImage(Context context, ImageView v, String url) {

		Log.e(LogFormat.tag, new StringBuilder("url:").append(url).append(
				LogFormat.e()).toString());
		imageLoader.loadDrawable(context, url,
				new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Drawable imageDrawable,
							String imageUrl) {
						// A null drawable, or one with no intrinsic width, is ignored and the
						// placeholder stays.
						if (null != imageDrawable
								&& imageDrawable.getIntrinsicWidth() > 0) {
							v.setImageDrawable(imageDrawable);

						}
					}
				});
	}
}

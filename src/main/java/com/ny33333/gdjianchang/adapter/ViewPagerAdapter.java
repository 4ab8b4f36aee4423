/*
 * Builds an ad banner pager from a list of Ad items, making one ImageView per item in the
 * constructor. Each view shows a placeholder stretched with FIT_XY until AsyncImageLoader delivers
 * the image from the Ad's URL plus the optional imgSize. A tap looks up the tapped Ad by the
 * view's tag, passes its fields to JumpActivity, and starts whatever Intent that returns. The same
 * views are added and removed on demand, and the page count is fixed at construction.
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

import com.ny33333.gdjianchang.R;
import com.ny33333.gdjianchang.beans.Ad;
import com.ny33333.gdjianchang.common.JumpActivity;
import com.ny33333.gdjianchang.common.LogFormat;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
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

	private List myList;
	
	protected String imgSize = "";

	/**
	 * @param context
	 * @param list
	 */
	public ViewPagerAdapter(Context context, List list, String... param) {
		this.context = context;
		imageLoader = new AsyncImageLoader();
		// Kept so the click handler can look up the Ad for a tapped view by its index.
		myList = list;
		if (param.length > 0) {
			imgSize = param[0];
		}
		// A null or empty list leaves count at 0 and no views.
		if (list != null && list.size() > 0) {
			count = list.size();
			for (i = 0; i < list.size(); i++) {
				ImageView iv = new ImageView(context);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setClickable(true);
				iv.setTag(i);//tag标识是集合存位置
				iv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The tag holds the view's index in myList.
						Ad ad = (Ad) myList.get(Integer.parseInt(v.getTag()
								.toString()));
						Intent intent;
						// Every field read here is converted with toString, so a null field throws
						// NullPointerException when the ad is tapped.
						String jump_type = ad.getJump_type().toString();
						String title = ad.getTitle().toString();
						String action, url, width, id;
						// Example: if getValue() is "", id is the ad's own ID and width is "0". If
						// it is "42", both id and width become "42".
						if (ad.getValue().toString().equals("")) {
							id = ad.getId().toString();
						} else {
							id = ad.getValue().toString();
						}
						url = ad.getLink().toString();
						String module = ad.getModule().toString();
						action = ad.getAction().toString();
						width = ad.getValue().equals("") ? "0" : ad
								.getValue();
						// 判断界面跳转
						JumpActivity jump = new JumpActivity(jump_type, title,
								action, module, width, id, url, context, "wifi");
						// A null Intent means no screen is opened for this ad.
						intent = jump.jump();
						if (intent != null) {
							context.startActivity(intent);
						}
					}
				});
				adList.add(iv);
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
		// Set once in the constructor from the list size.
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
		// No pager state is saved; restoreState is empty.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}

	/**
	 * 异步加载广告图片并显示到ImageView上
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
						// Drawables that are null or have no intrinsic width are ignored, so the
						// placeholder stays.
						if (null != imageDrawable
								&& imageDrawable.getIntrinsicWidth() > 0) {
							v.setImageDrawable(imageDrawable);

						}
					}
				});
	}
}

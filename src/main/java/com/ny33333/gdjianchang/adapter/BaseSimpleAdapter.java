package com.ny33333.gdjianchang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ny33333.gdjianchang.imageload.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Like SimpleAdapter: the value under from[i] of each row goes into the view with id to[i]. Each
 * row's view is built once and kept, so scrolling back never fetches its images again; reinitialize
 * drops the kept views before the rows are replaced.
 */
public class BaseSimpleAdapter extends BaseAdapter {
	protected List<? extends Map<String, ?>> mData;
	protected int mResource;
	protected String[] mFrom;
	protected int[] mTo;
	protected Context context;
	protected LayoutInflater mInflater;
	protected ImageLoader mImageLoader;
	protected Map<Integer, View> viewMap = new HashMap<Integer, View>();
	/**
	 * Suffix added to image URLs that contain no "!", from the first optional argument.
	 */
	protected String imgSize = "";

	public BaseSimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to, String... param) {
		this.context = context;
		mData = data;
		mResource = resource;
		mFrom = from;
		mTo = to;
		mInflater = LayoutInflater.from(context);
		mImageLoader = new ImageLoader(context);
		if (param.length > 0) {
			imgSize = param[0];
		}
	}

	public void reinitialize() {
		viewMap.clear();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = viewMap.get(position);
		if (view == null) {
			view = mInflater.inflate(mResource, parent, false);
			View[] holder = new View[mTo.length];
			for (int i = 0; i < mTo.length; i++) {
				holder[i] = view.findViewById(mTo[i]);
			}
			view.setTag(holder);
			bindView(position, view);
			viewMap.put(position, view);
		}
		return view;
	}

	/**
	 * Binds a row as ProductPagerAdapter binds a page: a Checkable gets a Boolean, a TextView text,
	 * an ImageView a drawable resource id or an image URL.
	 */
	protected void bindView(int position, View view) {
		Map<String, ?> dataSet = mData.get(position);
		View[] holder = (View[]) view.getTag();
		for (int i = 0; i < mTo.length; i++) {
			View v = holder[i];
			if (v == null)
				continue;
			Object data = dataSet.get(mFrom[i]);
			String text = data == null ? "" : data.toString();
			if (v instanceof Checkable) {
				((Checkable) v).setChecked(Boolean.TRUE.equals(data));
			} else if (v instanceof TextView) {
				((TextView) v).setText(text);
			} else if (v instanceof ImageView) {
				if (data instanceof Integer) {
					((ImageView) v).setImageResource((Integer) data);
				} else {
					if (text.indexOf("!") < 0) {
						text += imgSize;
					}
					mImageLoader.DisplayImage(text, (ImageView) v, false);
				}
			}
		}
	}
}

package com.ny33333.gdjianchang.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * The home grid. Its last argument is the item's top margin in px, used when positive; the icons
 * take no image-size suffix.
 */
public class GridViewAdapter extends BaseSimpleAdapter {
	private int marginTop = 0;

	public GridViewAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to, String... param) {
		super(context, data, resource, from, to);
		if (param.length > 0) {
			marginTop = Integer.parseInt(param[param.length - 1]);
		}
	}

	@Override
	protected void bindView(int position, View view) {
		super.bindView(position, view);
		if (marginTop > 0) {
			view.setPadding(view.getPaddingLeft(), marginTop, view.getPaddingRight(), view.getPaddingBottom());
		}
	}
}

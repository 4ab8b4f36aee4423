/*
 * Adds nothing to BaseSimpleAdapter; every argument, including the optional image-size suffix,
 * goes straight to its constructor.
 */
package com.ny33333.gdjianchang.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * The adapter of the app's lists.
 */
public class MySimpleAdapter extends BaseSimpleAdapter {

	public MySimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to, String... param) {
		super(context, data, resource, from, to, param);
	}
}

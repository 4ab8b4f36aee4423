package com.ny33333.gdjianchang.model;

import android.content.Context;

/**
 * The model of the video list.
 */
public class VideoModel extends Model {

	public VideoModel(Context context, boolean networkState) {
		super(context, networkState);
	}
}

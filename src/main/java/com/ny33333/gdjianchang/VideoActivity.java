/*
 * Lists videos from the Video module in a list screen inherited from MyListActivity and plays the
 * one the user taps. onCreate fills the inherited postData, model and adapter before calling
 * init(). The adapter's image size depends on whether the connection is Wi-Fi.
 */
package com.ny33333.gdjianchang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ny33333.gdjianchang.adapter.VideoAdapter;
import com.ny33333.gdjianchang.common.Common;
import com.ny33333.gdjianchang.model.VideoModel;

public class VideoActivity extends MyListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String title = "视频";
		if (getIntent().getStringExtra("title") != null)
			title = getIntent().getStringExtra("title");
		setHeader(title);

		// Request parameters are set before the model and adapter are built and before init()
		// runs.
		postData.add("m", "Video").add("ukey", Common.getUkey(this));
		mModel = new VideoModel(this, networkState);
		mModel.addObserver(this);
		mAdapter = new VideoAdapter(this, result, R.layout.adapter_video,
				new String[] { "title", "image", "total_time" }, new int[] {
						R.id.title, R.id.video_img, R.id.total_time },
				Common.getImgSize("VideoList", isWIFI()), widthOfScreen + "");
		init();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent(this, VideoPlayActivity.class);
		// With no loaded results, the player starts without a video_url extra. Otherwise position
		// indexes the same result list the adapter shows.
		if (result != null)
			intent.putExtra("video_url", result.get(position).get("url")
					.toString());
		startActivity(intent);
	}

	@Override
	public int getContentView() {
		return R.layout.activity_video;
	}

}

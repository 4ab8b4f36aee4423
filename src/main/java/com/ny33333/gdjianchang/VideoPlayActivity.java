/*
 * Plays a video in a VideoView with a MediaController, starting playback directly in onCreate.
 */
package com.ny33333.gdjianchang;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the intent's video_url; the close button closes the screen.
 */
public class VideoPlayActivity extends MyActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findViewById finds the video here because MyActivity.onCreate has already set the layout
		// from getContentView.
		VideoView video = (VideoView) findViewById(R.id.video);
		video.setMediaController(new MediaController(this));
		video.setVideoURI(Uri.parse(getIntent().getStringExtra("video_url")));
		video.start();
		findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_video_paly;
	}
}

/*
 * Full-screen viewer for a single image. The photo URL from the intent gets a size suffix chosen
 * by Wi-Fi state. ImageLoader then draws the image into a zoomable PhotoView, and tapping the
 * image closes the screen.
 */
package com.ny33333.gdjianchang;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ny33333.gdjianchang.common.Common;
import com.ny33333.gdjianchang.imageload.ImageLoader;
import com.sj33333.enterprise.views.photoview.PhotoView;

public class PhotoShowActivity extends MyActivity {

	private ImageView imgPicture;
	private String photo;
	
	private ProgressBar mProgressBar;

	public void onCreate(Bundle savedInstanceState) {
		// Requested before super.onCreate because Android rejects window features once content has
		// been added to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		photo = getIntent().getStringExtra("photo");
		imgPicture = (PhotoView) findViewById(R.id.imgPicture);
		ImageLoader mImageLoader = new ImageLoader(this);
		photo  +=  Common.getImgSize("PhotoShow",this.isWIFI());
		Log.e(Common.TAG,"图片路径："+photo);
		mImageLoader.DisplayImage(photo, imgPicture, false);
		imgPicture.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected int getContentView() {
		return R.layout.photo_show_activity;
	}

}

/*
 * Lists one category's articles through MyListActivity's paging cycle. onCreate posts module News
 * with the intent's cat_id, picks the row layout by show_mode, and calls init() last, once
 * postData, mModel and mAdapter all exist. A tap opens the photo pager or the article page,
 * passing the row's id as newsId.
 */
package com.ny33333.gdjianchang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ny33333.gdjianchang.adapter.MySimpleAdapter;
import com.ny33333.gdjianchang.common.Common;
import com.ny33333.gdjianchang.model.Model;

/**
 * The articles of one category. show_mode "1" lists photo news (image and title) that open in the
 * photo pager; otherwise title and date, opening the article page.
 */
public class NewsActivity extends MyListActivity {

	protected String show_mode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		show_mode = intent.getStringExtra("show_mode");
		setHeader(intent.getStringExtra("title"));
		postData.add("m", "News").add("cat_id", intent.getStringExtra("cat_id")).add("ukey", Common.getUkey(this));
		mModel = new Model(this, networkState);
		mModel.addObserver(this);
		// Only photo rows pass an image-size suffix, chosen by Common.getImgSize: "!120" on
		// mobile, or "!240" on Wi-Fi or once loadBigImg is on, since isWIFI counts both.
		if ("1".equals(show_mode)) {
			mAdapter = new MySimpleAdapter(this, result, R.layout.adapter_news_activity_2,
					new String[] { "image", "title" }, new int[] { R.id.adapter_img, R.id.adapter_text1 },
					Common.getImgSize("ArticleList", isWIFI()));
		} else {
			mAdapter = new MySimpleAdapter(this, result, R.layout.adapter_news_activity_1,
					new String[] { "title", "create_time" }, new int[] { R.id.adapter_text1, R.id.adapter_text2 });
		}
		init();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		if ("1".equals(show_mode)) {
			intent = new Intent(this, ProductShowActivity.class);
			// The photo pager also gets the module and the row's title; the article page gets only
			// newsId.
			intent.putExtra("module", "News");
			intent.putExtra("title", result.get(position).get("title").toString());
		} else {
			intent = new Intent(this, NewsShowActivity.class);
		}
		intent.putExtra("newsId", result.get(position).get("id").toString());
		startActivity(intent);
	}

	@Override
	public int getContentView() {
		return R.layout.activity_news;
	}
}

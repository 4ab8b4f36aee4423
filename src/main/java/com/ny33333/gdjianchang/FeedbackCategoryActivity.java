/*
 * Feedback category list with its module fixed to FeedbackCat by an instance initializer. The
 * initializer runs before onCreate, so CategoryActivity posts FeedbackCat unless the intent names
 * another module.
 */
package com.ny33333.gdjianchang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Feedback categories: a category with children opens its next level, a leaf the feedback page.
 */
public class FeedbackCategoryActivity extends CategoryActivity {

	{ module = "FeedbackCat"; }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, result.get(position).get("child").toString().equals("1")
				? FeedbackCategoryActivity.class : FeedbackActivity.class);
		// The row's cat_id goes out both as parent_id, which the next category level posts, and as
		// cat_id, which FeedbackActivity adds to its URL, so either target finds it.
		intent.putExtra("parent_id", result.get(position).get("cat_id").toString());
		intent.putExtra("cat_id", result.get(position).get("cat_id").toString());
		intent.putExtra("title", result.get(position).get("cat_name").toString());
		startActivity(intent);
	}

	@Override
	public int getContentView() {
		return R.layout.activity_news_category;
	}
}

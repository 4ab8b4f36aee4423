/*
 * Lists the child entries of a menu item, whose parent id arrives in the "pid" extra, using the
 * list, model and adapter plumbing of MyListActivity; tapping an entry is resolved through
 * JumpActivity exactly as on the home grid.
 */
package com.ny33333.gdjianchang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ny33333.gdjianchang.adapter.MySimpleAdapter;
import com.ny33333.gdjianchang.common.Common;
import com.ny33333.gdjianchang.common.JumpActivity;
import com.ny33333.gdjianchang.model.Model;

import java.util.Map;

public class MoreActivity extends MyListActivity {
	
	
	protected String show_mode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The App_set query is narrowed to the children of the caller's pid and tagged with the
		// ukey.
		postData.add("m", "App_set").add("pid", intent.getStringExtra("pid")).add("ukey", Common.getUkey(this));
		setHeader(intent.getStringExtra("title"));

		mModel = new Model(this, networkState);
		// The activity observes the model, so it is notified when the select completes.
		mModel.addObserver(this);
		mAdapter = new MySimpleAdapter(this, result,
										R.layout.adapter_news_activity_2,
										new String[] { "image_def", "title" },
										new int[] { R.id.adapter_img, R.id.adapter_text1 }
									);

		init();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// result is the list the adapter shows, so the position maps straight to the tapped row;
		// an empty value is sent on as "0", and a null intent starts nothing.
		Map<String, Object> dataSet = result.get(position);
		String jump_type = dataSet.get("jump_type").toString();
		String title = dataSet.get("title").toString();
		String itemId = dataSet.get("id").toString();
		String url = dataSet.get("url").toString();
		String module = dataSet.get("module").toString();
		String action = dataSet.get("action").toString();
		String value = dataSet.get("value").toString();
		if (dataSet.get("value").toString().equals("")) {
			value = "0";
		}
		JumpActivity jump = new JumpActivity(jump_type, title, action, module, value, itemId, url, getActivity(), getNetworkType());
		Intent intent = jump.jump();
		if (intent != null)
			startActivity(intent);
	}
	
	@Override
	public int getContentView() {
		return R.layout.activity_news;
	}

}

package com.ny33333.gdjianchang;

import android.content.Intent;
import android.os.Bundle;

import com.ny33333.gdjianchang.adapter.MySimpleAdapter;
import com.ny33333.gdjianchang.common.Common;
import com.ny33333.gdjianchang.model.Model;

/**
 * Lists the categories under the intent's parent_id. The module is the intent's "module" when
 * given, else the subclass's own; rows carry cat_id, cat_name, child and show_mode.
 */
public abstract class CategoryActivity extends MyListActivity {

	protected String module;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent.getStringExtra("module") != null) {
			module = intent.getStringExtra("module");
		}
		setHeader(intent.getStringExtra("title"));
		postData.add("m", module).add("parent_id", intent.getStringExtra("parent_id")).add("ukey", Common.getUkey(this));
		mModel = new Model(this, networkState);
		mModel.addObserver(this);
		mAdapter = new MySimpleAdapter(this, result, R.layout.adapter_category,
				new String[] { "cat_name" }, new int[] { R.id.adapter_text1 });
		init();
	}
}

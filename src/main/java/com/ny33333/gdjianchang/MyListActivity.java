package com.ny33333.gdjianchang;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ny33333.gdjianchang.adapter.BaseSimpleAdapter;
import com.ny33333.gdjianchang.model.Model;
import com.sj33333.enterprise.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * One list with the load and paging cycle of GridListActivity: pull down reloads from page 1, pull
 * up loads the next page while the last batch was a full page. Subclasses set postData, mModel and
 * mAdapter, then call init().
 */
public abstract class MyListActivity extends MyActivity implements AdapterView.OnItemClickListener, Observer {
	protected ListView listView;
	protected BaseSimpleAdapter mAdapter;
	protected List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
	protected PullToRefreshView mPullToRefreshView;
	protected boolean show_dialog = true;
	/**
	 * Whether the batch that is loading replaces the rows (a reload) or is appended (next page).
	 */
	private boolean reload = true;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			hideProgressDialog();
			if (!show_dialog && reload) {
				showToast("数据刷新成功");
			}
			show_dialog = true;
			mModel.update();
			mPullToRefreshView.onHeaderRefreshComplete();
			mPullToRefreshView.onFooterRefreshComplete();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = (ListView) findViewById(R.id.mListView);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				show_dialog = false;
				mModel = new Model(MyListActivity.this, networkState);
				mModel.addObserver(MyListActivity.this);
				load(true);
			}
		});
		mPullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Same rule as GridListActivity: only a full last page may have more rows after it.
				if (mModel.getList().size() >= mModel.getListRows()) {
					show_dialog = false;
					load(false);
				} else {
					mPullToRefreshView.onFooterRefreshComplete();
					showToast("已加载全部");
				}
			}
		});
	}

	public void init() {
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
		load(true);
	}

	private void load(boolean reload) {
		this.reload = reload;
		if (show_dialog) {
			showProgressDialog();
		}
		final Model model = mModel;
		new Thread() {
			@Override
			public void run() {
				model.updateData(postData);
				handler.sendEmptyMessage(0);
			}
		}.start();
	}

	@Override
	public void update(Observable observable, Object data) {
		if (reload) {
			mAdapter.reinitialize();
			result.clear();
		}
		result.addAll(mModel.getList());
		mAdapter.notifyDataSetChanged();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}

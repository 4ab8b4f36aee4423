/*
 * Loads rows through a Model on a background HandlerThread and shows them in a ListView and a
 * GridView, each wrapped in a pull-to-refresh view. init() builds the model and worker and posts
 * LOAD. The worker posts LOADING, runs the model's updateData with postData, then posts LOADED to
 * the UI handler, which hides progress, calls mModel.update() and ends the pull gesture. The
 * activity observes the model, and update() replaces or extends the shared result list depending
 * on direction, which is set before each load.
 */
package com.ny33333.gdjianchang;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ny33333.gdjianchang.adapter.BaseSimpleAdapter;
import com.ny33333.gdjianchang.common.Common;
import com.ny33333.gdjianchang.model.Model;
import com.ny33333.gdjianchang.widget.ProDialog;
import com.sj33333.enterprise.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class GridListActivity extends MyActivity implements AdapterView.OnItemClickListener, Observer {
    protected ListView listView = null;
    protected GridView gridView = null;
    protected int textViewPosition = -1;
    protected ProgressBar pbar;
    protected LinearLayout loading_footer;
    protected TextView loading;
    protected TextView nodata;
    protected FrameLayout frameLayout;
    /**
     * Load state that starts as LOADED; loadMore() sets it to LOADING and the LOADED message sets
     * it back.
     */
    protected int mark = 1;
    protected BaseSimpleAdapter mAdapter;
    protected BaseSimpleAdapter gridAdapter;
    /**
     * Accumulated rows: update() clears this on a header load and appends the model's current list
     * on every load.
     */
    protected List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
    protected List<View> list;
    /**
     * When true, loads show the progress dialog; pull gestures set it false so only the pull
     * indicator shows, and refreshCompleted() sets it back to true.
     */
    protected boolean show_dialog = true;
    private int HEADER = 1;
    private int FOOTER = 2;
    /**
     * Read twice per load: in update() to choose between replace and append, and in the LOADED
     * case to choose which pull indicator to close.
     */
    private int direction = HEADER;
    protected MyHandler myHandler;
    protected PullToRefreshView mPullToRefreshView;
    protected PullToRefreshView mPullToRefreshViewGrid;
    protected int firstItem;
    protected int lastItem;
    /**
     * LOAD is handled by the worker handler, and LOADING, LOADED and FULL by the UI handler. ERROR
     * shares the value 0 with LOAD, but only the UI handler checks it.
     */
    protected static final int LOAD = 0;
    protected static final int LOADED = 1;
    protected static final int LOADING = 2;
    protected static final int FULL = 3;
    protected static final int ERROR = 0;

    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // With only a default branch, every scroll state change refreshes both adapters, so
            // both must be non-null once init() installs this listener.
            switch (scrollState) {
                default:
                    mAdapter.notifyDataSetChanged();
                    gridAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };
    /**
     * Created on the thread that builds the activity, so it runs on the UI thread and can touch
     * views and dialogs that the worker thread must not.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ERROR:
                    Log.d(Common.TAG, "error,missing data");
                    break;
                case LOADED:
                    mark = LOADED;
                    if (GridListActivity.this.show_dialog) {
                        progressDialog.dismiss();
                    } else {
                        showToast("数据刷新成功");
                    }
                    pbar.setVisibility(View.GONE);
                    loading.setVisibility(View.GONE);

                    // Runs before the completion calls, so the observer has already rebuilt the
                    // rows when the pull indicator closes.
                    mModel.update();
                    if (direction == HEADER)
                        refreshCompleted();
                    else
                        moreCompleted();

                    break;
                case LOADING:
                    if (GridListActivity.this.show_dialog) {
                        progressDialog.show();
                    }
                    pbar.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.VISIBLE);
                    break;
                case FULL:
                    pbar.setVisibility(View.GONE);
                    loading.setVisibility(View.GONE);
                    showToast(getResources().getString(R.string.nodata));
                    break;
                default:
                    break;
            }
            // Dismisses the dialog for every message except LOADING, including ERROR and FULL,
            // which do not dismiss it in their own cases.
            if (progressDialog.isShowing() && msg.what != LOADING) {
                progressDialog.dismiss();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up right after super.onCreate, so the layout must be set by then.
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        mPullToRefreshViewGrid = (PullToRefreshView) findViewById(R.id.pull_refresh_view_grid);
        listView = getListView();
        gridView = getGridView();
        mPullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                GridListActivity.this.show_dialog = false;
                GridListActivity.this.direction = HEADER;
                GridListActivity.this.init();
            }
        });
        mPullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                Log.d(Common.TAG, "count: " + GridListActivity.this.mModel.getCount());
                Log.d(Common.TAG, "page: " + GridListActivity.this.mModel.getPage());
                Log.d(Common.TAG, "rows: " + GridListActivity.this.mModel.getListRows());
                Log.d(Common.TAG, "listSize: " + GridListActivity.this.mModel.getList().size());
                // A full page means more may follow. For example, with 10 list rows, a list of 10
                // loads the next page, while a list of 7 stops and shows a toast instead.
                if (GridListActivity.this.mModel.getList().size() >= GridListActivity.this.mModel.getListRows()) {
                    Log.d("nimei", "加载更多");
                    GridListActivity.this.show_dialog = false;
                    GridListActivity.this.direction = FOOTER;
                    GridListActivity.this.loadMore();
                } else {
                    Log.d("nimei", "没有更多");
                    // The footer indicator must be closed by hand here, because no load runs to
                    // close it.
                    GridListActivity.this.moreCompleted();
                    GridListActivity.this.showToast("已加载全部");
                }
            }
        });

        // The grid's listeners repeat the list's, so both pull views drive the same model and
        // flags.
        mPullToRefreshViewGrid.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                GridListActivity.this.show_dialog = false;
                GridListActivity.this.direction = HEADER;
                GridListActivity.this.init();
            }
        });
        mPullToRefreshViewGrid.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                Log.d(Common.TAG, "count: " + GridListActivity.this.mModel.getCount());
                Log.d(Common.TAG, "page: " + GridListActivity.this.mModel.getPage());
                Log.d(Common.TAG, "rows: " + GridListActivity.this.mModel.getListRows());
                Log.d(Common.TAG, "listSize: " + GridListActivity.this.mModel.getList().size());
                if (GridListActivity.this.mModel.getList().size() >= GridListActivity.this.mModel.getListRows()) {
                    Log.d("nimei", "加载更多");
                    GridListActivity.this.show_dialog = false;
                    GridListActivity.this.direction = FOOTER;
                    GridListActivity.this.loadMore();
                } else {
                    Log.d("nimei", "没有更多");
                    GridListActivity.this.moreCompleted();
                    GridListActivity.this.showToast("已加载全部");
                }
            }
        });
        // Created after the listeners, so init() must not run before onCreate has finished, or
        // progressDialog is still unset.
        progressDialog = ProDialog.setProgressDialog(this);
    }

    /**
     * Returns the same list unchanged; subclasses can override it to transform rows.
     */
    protected List<Map<String, Object>> changeListValue(List<Map<String, Object>> list) {
        return list;
    }

    public void init() {
        // Each call builds a fresh model and a new worker thread (the last one quits), so its first
        // page replaces the shown rows (a header refresh or a search), while loadMore() keeps the
        // current one.
        createModel();
        direction = HEADER;
        if (GridListActivity.this.show_dialog) {
            progressDialog.show();
        }
        // Quitting the old looper ends the old worker thread and drops any LOAD still queued on
        // it.
        if (this.myHandler != null)
            this.myHandler.getLooper().quit();
        HandlerThread handlerThread = new HandlerThread("getData");
        handlerThread.start();
        this.myHandler = new MyHandler(handlerThread.getLooper());

        // A new footer is inflated on each call, so pbar and loading always point at the latest
        // one.
        loading_footer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.loading_progress_bar, null);
        pbar = (ProgressBar) loading_footer.findViewById(R.id.mProgressBar);
        loading = (TextView) loading_footer.findViewById(R.id.loading);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);

        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);
        listView.setOnScrollListener(mScrollListener);
        gridView.setOnScrollListener(mScrollListener);
        // The load starts only after the adapters and listeners are attached, so update() can
        // notify them.
        myHandler.sendEmptyMessage(LOAD);
    }

    protected void createModel() {
        mModel = new Model(this, networkState);
        // Registering here makes update() the path by which loaded rows reach the adapters.
        mModel.addObserver(this);
    }


    protected ListView getListView() {
        return (ListView) findViewById(R.id.mListView);
    }

    protected GridView getGridView() {
        return (GridView) findViewById(R.id.mGridView);
    }

    @Override
    public void update(Observable observable, Object data) {
        // On a header load the old rows are dropped first, so a refresh replaces the page instead
        // of duplicating it.
        if (direction == HEADER) {
            mAdapter.reinitialize();
            gridAdapter.reinitialize();
            result.clear();
        }
        result.addAll(mModel.getList());
        mAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();

        Log.d(Common.TAG, "come to update");
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    public void loadMore() {
        // Reuses the current model and worker, and direction is already FOOTER, so update()
        // appends.
        mark = LOADING;
        myHandler.sendEmptyMessage(LOAD);
    }

    protected void refreshCompleted() {
        // Restores the dialog for the next load that init() starts without a pull. A footer load
        // does not restore it, so show_dialog stays false until a header refresh completes.
        GridListActivity.this.show_dialog = true;
        mPullToRefreshView.onHeaderRefreshComplete();
        mPullToRefreshViewGrid.onHeaderRefreshComplete();
    }

    protected void moreCompleted() {
        mPullToRefreshView.onFooterRefreshComplete();
        mPullToRefreshViewGrid.onFooterRefreshComplete();
    }

    @Override
    public int getContentView() {
        return 0;
    }

    // Loads data on a background thread and reports progress to the UI handler
    class MyHandler extends  Handler{
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            synchronized (this) {
                switch (msg.what) {
                    case LOAD:
                        handler.sendEmptyMessage(LOADING);
                        // Blocks this worker thread until the model returns. LOADED is posted only
                        // after that, so the UI never finishes a load early.
                        mModel.updateData(postData);
                        handler.sendEmptyMessage(LOADED);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the worker thread before the activity is torn down. A load already running
        // finishes, and no queued one starts.
        if (myHandler != null)
            myHandler.getLooper().quit();
        super.onDestroy();
    }
}

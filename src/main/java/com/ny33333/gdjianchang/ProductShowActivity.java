/*
 * Pages through a product's images in a ViewPager, with a "current / total" counter in the top
 * menu title. onCreate binds a ProductPagerAdapter to the result list and shows a progress dialog.
 * It then starts a DataThread that posts the module, the ph_list action, the id and the ukey
 * through Model off the UI thread. handler appends the returned rows, refreshes the adapter and
 * jumps to the position extra, or it shows the model's info or a network error.
 */
package com.ny33333.gdjianchang;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ny33333.gdjianchang.adapter.ProductPagerAdapter;
import com.ny33333.gdjianchang.beans.PostData;
import com.ny33333.gdjianchang.common.Common;
import com.ny33333.gdjianchang.model.Model;
import com.sj33333.enterprise.views.HackyViewPager;
import com.sj33333.enterprise.views.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductShowActivity extends MyActivity {

    private TextView curPage;
    private String newsId;

    protected PagerAdapter mAdapter;
    protected ListView listView = null;
    /**
     * Passed to the adapter. handler adds rows to this same list and then calls
     * notifyDataSetChanged instead of replacing the list.
     */
    protected List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
    /**
     * Defaults to "Product". A module extra overrides it, and the value is sent as the m parameter
     * of the request.
     */
    private String module = "Product";
    private HackyViewPager mViewPager;

    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            // progressDialog is assigned in onCreate before the thread starts, so it exists by the
            // time any message arrives.
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            // msg.what carries the raw model status, so only status 1 counts as success and any
            // other value takes the error branch.
            if(msg.what == 1){
                result.addAll(mModel.getList());
                mAdapter.notifyDataSetChanged();
                // Example: a position extra of 2 with 5 rows selects the third page, and the title
                // reads "3 / 5".
                mViewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
                if(result.size()>0){
                   topMenu.topMenuTitle.setText((mViewPager.getCurrentItem() + 1) + " / "+ result.size());
                }else{
                    topMenu.topMenuTitle.setText("没有数据");
                    showToast("没有数据");
                }
            }else{
                String error = "";
                // An empty info string falls back to the network_error string resource, so an
                // empty message is not shown.
                if(!"".equals(mModel.getInfo())){
                    error = mModel.getInfo();
                }else{
                    error = getResources().getString(R.string.network_error);
                }
                showToast(error);
                topMenu.topMenuTitle.setText(error);
            }
        }
    };

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = "图片展示";
        if(intent.getStringExtra("title") != null)
        {
            title = intent.getStringExtra("title");
        }
        if(intent.getStringExtra("module") != null){
         module = intent.getStringExtra("module");
        }
        setHeader(title);
        curPage = (TextView) findViewById(R.id.curPage);
        newsId = intent.getStringExtra("newsId");
        mViewPager = (HackyViewPager) findViewById(R.id.viewpager1);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Before any data arrives, result is empty, so the total is shown as 1 instead of
                // 0, giving "1 / 1".
                topMenu.topMenuTitle.setText((mViewPager.getCurrentItem() + 1)  +" / "+ (result.size()==0? 1 : result.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Keys and view ids pair by index: image to product_image, describe to product_desc,
        // filename to product_name_full, and describe again to product_desc_full. The last
        // argument is the image size suffix chosen by Wi-Fi state.
        mAdapter = new ProductPagerAdapter(this,result,R.layout.adapter_product_img,
                new String[] { "image", "describe", "filename", "describe" }, new int[] {
                R.id.product_image, R.id.product_desc, R.id.product_name_full,
                R.id.product_desc_full},Common.getImgSize("ProductShow",isWIFI()));

        mViewPager.setAdapter(mAdapter);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据加载中..");
        progressDialog.show();
        // The network call runs off the UI thread, and its outcome reaches the views only through
        // handler.
        Thread thread = new Thread(new DataThread(newsId));
        thread.start();

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_product_show;
    }

    class DataThread implements Runnable {
        String news_id = null;
        public DataThread(String news_id){
            this.news_id = news_id;
        }

        @Override
        public void run() {
            // The inherited networkState is passed to Model unchanged.
            mModel = new Model(ProductShowActivity.this, networkState);
            PostData postData = new PostData();
            mModel.select(
                    postData.add("m",module).
                            add("a","ph_list").
                            add("id",news_id).
                            add("ukey", Common.getUkey(ProductShowActivity.this))
            );
            // The status is sent as the message code whatever the outcome, and handler decides how
            // to treat it.
            handler.sendEmptyMessage(mModel.getStatus());
        }
    }

    static class SamplePagerAdapter extends PagerAdapter {

        /**
         * There are six fixed entries, so getCount returns 6 and positions 0 to 5 index this
         * array.
         */
        private static int[] sDrawables = { R.drawable.icon, R.drawable.icon,
                R.drawable.icon, R.drawable.icon, R.drawable.icon,
                R.drawable.icon };

        @Override
        public int getCount() {
            return sDrawables.length;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page is a fresh PhotoView added to the container at full size. destroyItem
            // removes that same view, and isViewFromObject compares by identity because the view
            // itself serves as the page key.
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setImageResource(sDrawables[position]);
            photoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Log.e(Common.TAG,"世界您好！");
                }
            });
            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

}

/*
 * Product list screen that can switch between a list view and a grid view of the same result rows,
 * and can filter them by name. onCreate sets the request to module Product with an optional
 * cat_id, registers the activity as an observer of Model, builds both adapters and calls the
 * inherited init to load. The search button adds name to the same postData and calls init again.
 * Tapping a row opens ProductViewPageActivity with that product's name and id.
 */
package com.ny33333.gdjianchang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.ny33333.gdjianchang.adapter.MySimpleAdapter;
import com.ny33333.gdjianchang.common.Common;
import com.ny33333.gdjianchang.model.Model;
import com.sj33333.enterprise.views.PullToRefreshView;

public class ProductsActivity extends GridListActivity {
    private Button btn_list_type;
    private Button btn_grid_type;
    private PullToRefreshView pull_refresh_view_list;
    private PullToRefreshView pull_refresh_view_grid;
    private Button search_btn;
    private EditText search_txt;


    /**
     * Becomes null when the intent has no cat_id extra. The search handler still adds that value
     * to postData.
     */
    private String cat_id = "";

    protected String show_mode ;
    private String keyName ="" ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btn_list_type = (Button) findViewById(R.id.btn_list_type);
        btn_grid_type = (Button) findViewById(R.id.btn_grid_type);
        search_btn = (Button)findViewById(R.id.btn_search);
        search_txt = (EditText) findViewById(R.id.search_text);
        pull_refresh_view_list = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        pull_refresh_view_grid = (PullToRefreshView) findViewById(R.id.pull_refresh_view_grid);

        Intent intent = getIntent();
        cat_id = intent.getStringExtra("cat_id");
        postData.add("m","Product");
        if(null != cat_id){
            // Here ukey is added only together with cat_id, while the search handler adds both in
            // every case.
            postData.add("cat_id", cat_id).add("ukey", Common.getUkey(this));
        }
        setHeader(intent.getStringExtra("title"));
        mModel = new Model(this,networkState);
        mModel.addObserver(this);
        // show_mode is set to "1" just before it is tested, so the list and grid adapters below
        // are the ones built.
        show_mode = "1";

        if(show_mode.equals("1"))
        {
            // Both adapters share the same result list and bind image and name, differing only in
            // row layout, so switching views needs no reload.
            mAdapter = new MySimpleAdapter(this, result, R.layout.adapter_products_list, new String[] { "image", "name"}, new int[] {R.id.adapter_img, R.id.adapter_text1},Common.getImgSize("ArticleList",this.isWIFI()));
            gridAdapter = new MySimpleAdapter(this, result, R.layout.adapter_products_grid, new String[] { "image", "name"}, new int[] {R.id.adapter_img, R.id.adapter_text1},Common.getImgSize("ArticleList",this.isWIFI()));
        }else{
            mAdapter = new MySimpleAdapter(this, result, R.layout.adapter_news_activity_1, new String[] { "title", "create_time"}, new int[] {R.id.adapter_text1, R.id.adapter_text2});

        }
        init();
        btn_list_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_list_type.setBackgroundResource(R.drawable.btn_list_type_2);
                btn_grid_type.setBackgroundResource(R.drawable.btn_grid_type);
                // Each switch hides one pull-to-refresh container and shows the other. INVISIBLE
                // keeps the layout space of the hidden one.
                pull_refresh_view_grid.setVisibility(View.INVISIBLE);
                pull_refresh_view_list.setVisibility(View.VISIBLE);
            }
        });
        btn_grid_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_list_type.setBackgroundResource(R.drawable.btn_list_type);
                btn_grid_type.setBackgroundResource(R.drawable.btn_grid_type_2);
                pull_refresh_view_grid.setVisibility(View.VISIBLE);
                pull_refresh_view_list.setVisibility(View.INVISIBLE);
            }
        });
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardCancle();
                keyName = search_txt.getText().toString();
                // Each search sends the current text as name, alongside cat_id and ukey, and then
                // reloads through init. An empty search box sends an empty name.
                postData.add("cat_id", cat_id).add("ukey", Common.getUkey(ProductsActivity.this)).add("name",keyName);
                init();
            }
        });
    }


    /**
     * The row's name and id become the title and newsId that ProductViewPageActivity reads from
     * its intent.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if("1".equals(show_mode))
        {
            Intent intent = new Intent().setClass(this, ProductViewPageActivity.class);
            intent.putExtra("title",result.get(position).get("name").toString());
            intent.putExtra("newsId", result.get(position).get("id").toString());
            startActivity(intent);
        }else {
            Intent intent = new Intent().setClass(this, WebActivity.class);
            // Example: row id 7 gives host + "News/show/?ukey=…&publish=…&id=7&networktype=…",
            // which is passed to WebActivity as the url extra.
            String url = Common.getHostName() + "News/show/?ukey=" + Common.getUkey(this) + "&publish=" + Common.PUBLISH + "&id=" + result.get(position).get("id").toString() + "&networktype=" + getNetworkType();
            intent.putExtra("url", url);
            intent.putExtra("title", "资讯详情");
            startActivity(intent);
        }
    }

    private void setBtnType(){

    }

    @Override
    public int getContentView() {
        return  R.layout.activity_products;
    }
}

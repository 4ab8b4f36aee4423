/*
 * Shows a product's photos as a swipeable banner with a circle indicator, a "current / total"
 * label and the model's intro text. onCreate reads the title and newsId, calls getAd to start
 * runAd on a worker thread, and sizes the banner to the screen width. runAd fetches Product
 * ph_list rows and converts them to Ad beans. adHandler then builds the adapter, wires up the
 * pager and the indicator, and hands changeTextHanlder to the pager.
 */
package com.ny33333.gdjianchang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ny33333.gdjianchang.adapter.ProductViewPagerAdapter;
import com.ny33333.gdjianchang.beans.Ad;
import com.ny33333.gdjianchang.common.Common;
import com.ny33333.gdjianchang.model.Model;
import com.ny33333.gdjianchang.pageindicator.AdViewPager;
import com.ny33333.gdjianchang.pageindicator.CirclePageIndicator;
import com.ny33333.gdjianchang.pageindicator.PageIndicator;

import java.util.List;

public class ProductViewPageActivity extends MyActivity{
    private AdViewPager advertisement;
    private ProductViewPagerAdapter viewPagerAdapter;
    private Model model;

    private List<Ad> ad_list = null;
    private TextView txt_ad_title;
    private TextView txt_description;
    private String title = "";
    private String newsId;
    PageIndicator mIndicator ;

    Runnable runAd = new Runnable() {
        @Override
        public void run() {
            model = new Model(getActivity(), networkState);
            model.select(postData.add("m","Product").add("a","ph_list").add("id",newsId).add("ukey", Common.getUkey(getActivity())));
            if(model.getStatus() == 1){
                // On a failed status, ad_list stays null, so a later getAd call would start a new
                // fetch.
                ad_list = (List<Ad>) Common.ListToBean(model.getList(),Ad.class);

            }
            // The status itself is the message code, so adHandler acts only on 1 and ignores every
            // other code.
            adHandler.sendEmptyMessage(model.getStatus());
        }
    };
    Handler changeTextHanlder = new Handler(){
        public void handleMessage(Message msg) {
            // Skips the label update while ad_list is still null or empty.
            if(ad_list != null && ad_list.size() > 0){
                txt_ad_title.setText((advertisement.getCurrentItem() + 1)  +" / "+ ad_list.size());
            }
        }
    };

    Handler adHandler = new Handler(){
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                // The views are looked up and wired here, not in onCreate, so the pager and the
                // indicator are set up only once data exists.
                viewPagerAdapter = new ProductViewPagerAdapter(getActivity(), ad_list,Common.getImgSize("Ad", isWIFI()),newsId);
                advertisement = (AdViewPager) findViewById(R.id.viewpager);
                advertisement.setAdapter(viewPagerAdapter);
                advertisement.setChangeTextHandler(changeTextHanlder);

                mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
                mIndicator.setViewPager(advertisement);
                // With an empty list, the total shows as 1, giving "1 / 1".
                txt_ad_title.setText((advertisement.getCurrentItem() + 1)  +" / "+ (ad_list.size()==0? 1: ad_list.size()));
                txt_description.setText(model.getIntro());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent.getStringExtra("title") != null)
        {
            title = intent.getStringExtra("title");
        }
        newsId = intent.getStringExtra("newsId");
        setHeader(title);
        txt_ad_title = (TextView) findViewById(R.id.txt_ad_title);
        txt_description = (TextView) findViewById(R.id.txt_description);

        getAd();
        // Keeps a 320:180 aspect ratio. For example, a 720-pixel-wide screen gives 180 * 720 / 320
        // = 405. Multiplying before dividing avoids losing precision in integer division.
        int banner_height = 180 * widthOfScreen / 320 ;
        RelativeLayout banner = (RelativeLayout) findViewById(R.id.banner);
        android.view.ViewGroup.LayoutParams banner_lp =banner.getLayoutParams();
        // The LayoutParams object is changed in place during onCreate, before the first layout
        // pass, so the new height is used when the banner is first laid out.
        banner_lp.height =banner_height;
    }

    /**
     * Loads only once: the photos of this product are fetched when the network check passes.
     */
    public void getAd(){
        if(null == ad_list){
            if(Common.netwrokChecking(this, true)){
                Thread thread = new Thread(runAd);
                thread.start();
            }
        }

    }
    @Override
    protected int getContentView() {
        return R.layout.activity_product_view_page;
    }
}

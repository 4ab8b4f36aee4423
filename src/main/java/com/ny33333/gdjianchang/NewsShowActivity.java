/*
 * Shows one news article in the inherited web view. The article arrives either as a serialized
 * News extra, which is rendered at once, or as a newsId. For a newsId, a DataThread fetches the
 * article through Model while a progress dialog shows. handler then brings control back to the UI
 * thread to render the article or toast the model's info text. init builds the page URL from the
 * article id and then calls the parent's init.
 */
package com.ny33333.gdjianchang;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ny33333.gdjianchang.beans.News;
import com.ny33333.gdjianchang.beans.PostData;
import com.ny33333.gdjianchang.common.Common;
import com.ny33333.gdjianchang.model.Model;

public class NewsShowActivity extends WebActivity{
    private News news ;
    protected ProgressDialog progressDialog;
    private AlertDialog mDialog;

    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            // progressDialog is created only on the newsId path, and that is also the only path
            // that starts the thread sending messages here.
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            if(msg.what == 1){

                init();
            }else{
                Toast.makeText(NewsShowActivity.this, mModel.getInfo(), Toast.LENGTH_LONG).show();
            }
        }
    };
    /** Called when the activity is first created. */

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        title = "详细内容";
        if(intent.getStringExtra("title") != null)
        {
            title = intent.getStringExtra("title");
        }
        setHeader(title);
        news = (News) intent.getSerializableExtra("news");
        String newsId = intent.getStringExtra("newsId");

        // With neither a News extra nor a newsId, nothing is loaded and only the header is set.
        if(news == null) {
            if (newsId != null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("数据加载中..");
                progressDialog.show();
                Thread thread = new Thread(new DataThread(newsId));
                thread.start();
            }
        }else{
            init();
        }
    }



    public void init(){
        if(news != null){
            // Example: an article with id 12 gives host +
            // "News/show/?ukey=…&publish=…&id=12&networktype=…", with the network type reported by
            // the inherited getNetworkType.
            url = Common.getHostName() + "News/show/?ukey="+ Common.getUkey(this)+ "&publish="+Common.PUBLISH+"&id=" + news.getId() + "&networktype=" + getNetworkType();
            super.init();

        }
    }
    class DataThread implements Runnable {
        String news_id = null;
         public DataThread(String news_id){
            this.news_id = news_id;
        }
        @Override
        public void run() {
            // mModel is created on the worker thread, and handler later reads its info text for
            // the failure toast.
            mModel = new Model(NewsShowActivity.this, true);
            PostData postData = new PostData();
            mModel.select(
                    postData.add("m","News" ).
                            add("id",news_id).
                            add("ukey", Common.getUkey(getActivity()))
            );
            if(mModel.getStatus() == 1 && mModel.getList().size() > 0){
                // Only the first returned row is mapped into a News bean. news is assigned before
                // the message is sent, so init on the UI thread finds it set.
                news = (News) Common.MapToBean(mModel.getList().get(0), News.class);
                handler.sendEmptyMessage(1);
            }else{
                handler.sendEmptyMessage(0);
            }
        }
    }
}

/*
 * Turns a tap on a news category into navigation. A category whose child flag is "1" opens another
 * instance of this screen, scoped by that category's cat_id as parent_id. Any other category opens
 * the news list for its cat_id, passing its show_mode along.
 */
package com.ny33333.gdjianchang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

public class NewsCategoryActivity extends CategoryActivity{

    { module = "NewsCat"; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(result.get(position).get("child").toString().equals("1")){
            Intent intent = new Intent().setClass(this, NewsCategoryActivity.class);
            intent.putExtra("parent_id", result.get(position).get("cat_id").toString());
            intent.putExtra("title",result.get(position).get("cat_name").toString());
            startActivity(intent);
        }else {
            Intent intent = new Intent().setClass(this, NewsActivity.class);
            intent.putExtra("cat_id", result.get(position).get("cat_id").toString());
            intent.putExtra("title",result.get(position).get("cat_name").toString());
            intent.putExtra("show_mode",result.get(position).get("show_mode").toString());
            startActivity(intent);
        }
    }

    @Override
    public int getContentView() {
        return  R.layout.activity_news_category;
    }
}

/*
 * Navigates the product category tree. A category whose child flag is "1" reopens this screen with
 * its cat_id as parent_id and passes module along. Any other category opens ProductsActivity
 * filtered by that cat_id. The screen reuses the news category layout.
 */
package com.ny33333.gdjianchang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

public class ProductsCategoryActivity extends CategoryActivity {

    { module = "ProductCat"; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(result.get(position).get("child").toString().equals("1")){
            Intent intent = new Intent().setClass(this, ProductsCategoryActivity.class);
            intent.putExtra("parent_id", result.get(position).get("cat_id").toString());
            intent.putExtra("module",module);
            intent.putExtra("title",result.get(position).get("cat_name").toString());
            startActivity(intent);
        }else {
            Intent intent = new Intent().setClass(this, ProductsActivity.class);
            intent.putExtra("cat_id", result.get(position).get("cat_id").toString());
            intent.putExtra("title",result.get(position).get("cat_name").toString());
            startActivity(intent);
        }
    }

    @Override
    public int getContentView() {
        return  R.layout.activity_news_category;
    }
}

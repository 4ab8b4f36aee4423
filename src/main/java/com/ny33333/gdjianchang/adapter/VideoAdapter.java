/*
 * Binds list rows through MySimpleAdapter and then sets the height of the first ImageView in each
 * row from the screen width. The height is half of the screen width minus 12dp, worked out once in
 * the constructor.
 */
package com.ny33333.gdjianchang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ny33333.gdjianchang.common.Common;

import java.util.List;
import java.util.Map;

/**
 * 
 * 视频列表适配器,继承自MySimpleAdapter，只需要设置图片高度的值就可以了
 *
 */
public class VideoAdapter extends MySimpleAdapter{

	protected int screen_width = 480;
	
	
	/**存放图片尺寸高度*/
	private int videoImageHeight = 0;
	
	public VideoAdapter(Context context,
            List<? extends Map<String, Object>> data, int resource,
            String[] from, int[] to, String... param)
    {
		super(context,data,resource,from,to,param);
        // param must hold at least two elements, and param[1] must parse as an int, or
        // construction throws.
        screen_width = param[1] != null?Integer.parseInt(param[1]):screen_width;
        
        // Example: a width of 480, with dip2px returning 18 for 12dp, gives (480 - 18) / 2 = 231.
        videoImageHeight = (screen_width-Common.dip2px(context, 12.0F))/2;
    }

	@Override
    protected void bindView(int position, View view) {
		super.bindView(position, view);
		// A height of zero or less leaves the rows at their layout height.
		if(videoImageHeight > 0){
			// Reads the row tag as a View[], so the base class must store the row's views there.
			final View[] holder = (View[]) view.getTag();
			final int count = holder.length;
			// 只设置第一个ImageView的高度
			for (int i = 0; i < count; i++) {
				if (holder[i] instanceof ImageView) {
		            holder[i].getLayoutParams().height = videoImageHeight;
		            // Returning here stops after the first ImageView, so any later ImageViews keep
		            // their own height.
		            return;
		        }
			}
		}
    }

}

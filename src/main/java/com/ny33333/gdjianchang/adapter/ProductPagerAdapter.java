/*
 * Shows a list of data maps as pages, one page per map, by inflating a layout and copying map
 * values into child views, pairing each key in mFrom with the view ID at the same index in mTo.
 * instantiateItem inflates the page, finds the target views and stores them as a View[] in the
 * page's tag. bindView reads that tag, and then setAction adds the click handlers that switch
 * between the short description area and the full-text area. Image values that are not Integer
 * resources are treated as URLs, get the optional imgSize suffix, and are loaded through this
 * adapter's ImageLoader. destroyItem only detaches the page; viewMap keeps its last entry for each
 * position.
 */
package com.ny33333.gdjianchang.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ny33333.gdjianchang.R;
import com.ny33333.gdjianchang.common.Common;
import com.ny33333.gdjianchang.imageload.ImageLoader;
import com.sj33333.enterprise.views.photoview.PhotoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @所属功能 产品详情页面的ViewPagerAdapter
 */
public class ProductPagerAdapter extends PagerAdapter {
	/**
	 * 需要展示的所有内容
	 */
	protected List<? extends Map<String, ?>> mData;
	/**
	 * 内容对应的layout文件ID
	 */
	protected int mResource;
	/**
	 * mData中的Key所对应的layout中的view的ID,通过findViewById找到该容器，然后通过bindView绑定具体数据
	 */
	protected int[] mTo;
	/**
	 * Keys looked up in each data map. mFrom[i] feeds the view at mTo[i], and bindView loops over
	 * mTo.length, so mFrom must be at least as long as mTo.
	 */
	protected String[] mFrom;
	/**
	 * 上下文
	 */
	protected Context context;
	/**
	 * layout文件的加载器
	 */
	protected LayoutInflater mInflater;
	/**
	 * ViewBinder，控制具体view内容信息绑定的方法
	 */
	protected SimpleAdapter.ViewBinder mViewBinder;
	/**
	 * 用于加载图片
	 */
	protected ImageLoader mImageLoader;

	/**
	 * 已创建的页面视图缓存
	 */
	protected Map<Integer,View> viewMap = new HashMap<Integer,View>();
	
	/**
	 * Suffix added to image URLs that contain no "!". It comes from the first optional constructor
	 * argument, and the empty default leaves URLs unchanged.
	 */
	protected String imgSize = "";
	
	/**
	 * @param context
	 * @param data
	 * @param resource
	 * @param from
	 * @param to
	 */
	public ProductPagerAdapter(Context context,
            List<? extends Map<String, Object>> data, int resource,
            String[] from, int[] to, String... param) {
		mData = data;
		mResource = resource;
		mFrom = from;
		mTo = to;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		// Only the first extra argument is read; any further ones are ignored.
		if(param.length > 0){
			imgSize = param[0];
		}
		
		// Every adapter instance builds its own loader; getImageLoader hands it to callers.
		mImageLoader = new ImageLoader(context);
	}

	public ImageLoader getImageLoader(){
		return mImageLoader;
	}
    
    /**
     * 绑定View与其相应的数据
     * @param position
     * @param view
     */
    private void bindView(int position, View view) {
        // Throws if position is outside mData. A null map leaves the page unbound.
        final Map dataSet = mData.get(position);
        if (dataSet == null) {
            return;
        }

        final SimpleAdapter.ViewBinder binder = mViewBinder;
        // The tag must be the View[] that instantiateItem stores, with holder[i] matching mTo[i].
        final View[] holder = (View[]) view.getTag();
        final String[] from = mFrom;
        final int[] to = mTo;
        final int count = to.length;

        for (int i = 0; i < count; i++) {
            final View v = holder[i];

            // IDs not found in the inflated layout leave null slots, and those slots are skipped.
            if (v != null) {
                final Object data = dataSet.get(from[i]);
                // A missing value becomes "". For an image view this makes the URL just imgSize.
                String text = data == null ? "" : data.toString();

                boolean bound = false;
                if (binder != null) {
                    // A binder that returns true has handled the view itself, so the default
                    // type-based binding below is skipped.
                    bound = binder.setViewValue(v, data, text);
                }
                //如果定制了Binder,那么在binder里面应该做完了具体数据的绑定那么也就直接结束了，如果没有定制Binder那么在要根据类型执行相应的绑定操作
                if (!bound) {
                    // Checkable is tested before TextView because Android check boxes are also
                    // TextViews. Testing TextView first would set text on them instead of their
                    // checked state.
                    if (v instanceof Checkable) {
                        if (data instanceof Boolean) {
                            ((Checkable) v).setChecked((Boolean) data);
                        } else {
                            // A Checkable view whose value is null or not a Boolean stops binding
                            // with an exception.
                            throw new IllegalStateException(v.getClass().getName() +
                                    " should be bound to a Boolean, not a " + (data == null ? null : data.getClass()));
                        }
                    } else if (v instanceof TextView) {
                        ((TextView) v).setText(text);
                    } else if (v instanceof ImageView) {
                    	//当poid位置为实际图片时将隐藏加载中视图，将其设置为不显示，不影响view的布局位置
                    	if(from[i].equals("poid")){
                    		// Under the "poid" key, a non-empty value hides this view with
                    		// INVISIBLE, which keeps its space in the layout. A null or empty
                    		// value shows it.
                    		if(data != null && !"".equals(data.toString())){
                    			v.setVisibility(View.INVISIBLE);
                    		}else{
                    			v.setVisibility(View.VISIBLE);
                    		}
                    	}
                        // An Integer value is taken as a drawable resource ID, not a URL.
                        if (data instanceof Integer) {
                            ((ImageView) v).setImageResource((Integer) data);
                        } else {
                        	// Example: with imgSize "!300", "a.jpg" becomes "a.jpg!300".
                        	// "a.jpg!100" already has a "!" and stays as it is.
                        	if(text.indexOf("!")<0){
                        		text += imgSize;
                        	}
                            mImageLoader.DisplayImage(text,(ImageView) v, false);
                            Log.e(Common.TAG, "图片路径" + text);
                        }
                    } else {
                        // Any view type not handled above throws, so the layout IDs in mTo may
                        // only point to Checkable, TextView or ImageView views.
                        throw new IllegalStateException(v.getClass().getName() +
                                " is not a " +
                                " view that can be bounds by this SimpleAdapter");
                    }
                }
            }
        }
    }

    /**
     * ViewPager的核心部分，必须实现的方法
     */
    @Override
	public View instantiateItem(ViewGroup container, int position) {
		View mView = viewMap.get(position);
		//1、通过该方法实例化一个layout文件（每次都重新创建）
		mView = mInflater.inflate(mResource, null);
		//2、通过findViewById找到其相应的View的控件，并把这些View类型转换为View[]缓存在container上
		final View[] holder;
		final int[] to = mTo;//需要展示内容的layout文件控件ID
		final int count = to.length;//有多少个控件
		holder = new View[count];//缓存每个控件的View类型对象，得到id_to在所属view视图内的具体View对象
        for (int i = 0; i < count; i++) {
            holder[i] = mView.findViewById(to[i]);
        }
        // The tag has to be set before bindView runs, because bindView reads the views from it.
        mView.setTag(holder);
        //holder全在这里了，那么下面直接绑定并缓存数据就行
        bindView(position, mView);
		// Handlers are added after binding and read the same data map again to decide whether the
		// image toggles the description.
		setAction(mView,position);//动作也绑定
        // Re-creating a position replaces its earlier entry.
        viewMap.put(position, mView);//缓存当前已经加载好的新闻页的数据
		//添加到viewPager容器
		container.addView(mView);
		// The page view itself is the key object, which matches the identity check in
		// isViewFromObject.
		return mView;
	}
    
    /**
     * 具体每个view所对应的动作功能，如果有需要对某个view进行独立设置应该是放在这里
     * @param mView
     */
    public void setAction(View mView,int position){
    	// A null map leaves the page with no click handlers.
    	final Map dataSet = mData.get(position);
        if (dataSet == null) {
            return;
        }
    	
    		// The layout's product_image must be a PhotoView, or this cast throws
    		// ClassCastException.
    		final ImageView product_image = (PhotoView)mView.findViewById(R.id.product_image);
    	
    		//上面的图片、全文描述、全文内容展露区域、全文内容信息、简介区域、简介
    		//		、简介‘+’按钮、简介‘-’按钮、图片显示简介按钮
            final LinearLayout desc_section = (LinearLayout) mView.findViewById(R.id.desc_section);//图片下的简介区域
            // Every ID looked up here must exist in mResource, or adding a listener below throws
            // NullPointerException.
            final LinearLayout desc_section_full = (LinearLayout) mView.findViewById(R.id.desc_section_full);//全文信息展露区域
            final LinearLayout desc_section_full_content = (LinearLayout) mView.findViewById(R.id.desc_section_full_content);//全文信息
            LinearLayout layout = (LinearLayout) mView.findViewById(R.id.image_section);
            final TextView product_desc = (TextView) mView.findViewById(R.id.product_desc);//简介信息
            ImageView show_more = (ImageView) mView.findViewById(R.id.show_more);//展露‘+’按钮
            ImageView hide_more = (ImageView) mView.findViewById(R.id.hide_more);//隐藏‘-’按钮
            //展露具体信息对应事件
            show_more.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // show_more and product_desc open the full text. hide_more, desc_section_full
                    // and desc_section_full_content close it. Each handler sets both areas, so
                    // only one of the two is shown after a tap.
                    desc_section_full.setVisibility(View.VISIBLE);
                    desc_section.setVisibility(View.GONE);
                }

            });
            
            //隐藏具体信息对应事件
            hide_more.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    desc_section_full.setVisibility(View.GONE);
                    desc_section.setVisibility(View.VISIBLE);
                }
            });
            
            
            //展示全文内容事件监听
            product_desc.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    desc_section_full.setVisibility(View.VISIBLE);
                    desc_section.setVisibility(View.GONE);
                }
            });
            
            //隐藏全文内容事件监听
            desc_section_full.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    desc_section_full.setVisibility(View.GONE);
                    desc_section.setVisibility(View.VISIBLE);
                }
            });
            //点击全文内容时隐藏全文
            desc_section_full_content.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                	desc_section_full.setVisibility(View.GONE);
                    desc_section.setVisibility(View.VISIBLE);
                }
            });
		// 没有简介时隐藏简介区域，否则点击图片切换简介的显示
		if (dataSet.get("describe") == null|| (dataSet.get("describe") + "").trim().equals("")) {
			// Example: a describe value of "  " trims to "", so the short area is hidden with
			// INVISIBLE and keeps its space. No image listener is added, so tapping the image does
			// nothing.
			desc_section.setVisibility(View.INVISIBLE);
		}else{			
			product_image.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                Log.e(Common.TAG, "product_image葵花点穴手");
	                // isShown is also false when an ancestor is hidden, not only when desc_section
	                // itself is.
	                if (desc_section.isShown()) {
	                    Log.e(Common.TAG, "product_image葵花点穴手1");
	                    desc_section.setVisibility(View.GONE);
	                } else {
	                	Log.e(Common.TAG, "product_image葵花点穴手2");
	                    desc_section.setVisibility(View.VISIBLE);
	                }
	            }
	        });
		}
    }
    
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The removed view is not reused, because instantiateItem inflates a new one.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;

	}

	@Override
	public int getCount() {
		// The page count follows mData's current size on every call.
		return mData.size();
	}


}

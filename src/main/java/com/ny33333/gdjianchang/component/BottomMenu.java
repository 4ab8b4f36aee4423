package com.ny33333.gdjianchang.component;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ny33333.gdjianchang.R;

public class BottomMenu {

	public LinearLayout btm_menu_btn_1;
	public LinearLayout btm_menu_btn_2;
	public LinearLayout btm_menu_btn_3;
	public LinearLayout btm_menu_btn_4;	
	
	/**
	 * The value is static, so every instance shares it and a new menu starts from the last
	 * selection; it begins at 0, the first tab.
	 */
	public static int curItem;
	
	// 上一选项
	int prevItem;
	
	// 选项卡图片
	ImageView img[] = new ImageView[4];
	
	// 选项卡text
	TextView text[] = new TextView[4];
	
	// 选项卡图片，普通
	int icon[] = {
		R.drawable.btm_ico_index_1,
		R.drawable.btm_ico_qq_1,
		R.drawable.btm_ico_call_1,
		R.drawable.btm_ico_more_1,
		};

	// 选项卡图片，选中
	int icon_s[] = {
		R.drawable.btm_ico_index_2,
		R.drawable.btm_ico_qq_2,
		R.drawable.btm_ico_call_2,
		R.drawable.btm_ico_more_2,
	};
	
	private Resources resources;
		
	/**
	 * The constructor only looks up the four buttons and the icon and text views; it does not
	 * apply any highlight.
	 */
	public BottomMenu(View view,Resources _resources) {
		
		// The post-increments fill positions 0 to 3 in layout order, so img_00 to img_03 and
		// text_00 to text_03 must match the button order.
		int i=0;
		int j=0;
		
		resources = _resources;
		
		btm_menu_btn_1 = (LinearLayout) view.findViewById(R.id.btm_menu_btn_1);
		btm_menu_btn_2 = (LinearLayout) view.findViewById(R.id.btm_menu_btn_2);
		btm_menu_btn_3 = (LinearLayout) view.findViewById(R.id.btm_menu_btn_3);
		btm_menu_btn_4 = (LinearLayout) view.findViewById(R.id.btm_menu_btn_4);
		
		// 底部菜单图标
		img[i++] = (ImageView) view.findViewById(R.id.img_00);
		img[i++] = (ImageView) view.findViewById(R.id.img_01);
		img[i++] = (ImageView) view.findViewById(R.id.img_02);
		img[i++] = (ImageView) view.findViewById(R.id.img_03);
		
		// 底部菜单文字
		text[j++] = (TextView) view.findViewById(R.id.text_00);
		text[j++] = (TextView) view.findViewById(R.id.text_01);
		text[j++] = (TextView) view.findViewById(R.id.text_02);
		text[j++] = (TextView) view.findViewById(R.id.text_03);
	}
	
	// 导航菜单的单击事件
	public void bottomMenuOnClick(View view){
		// 原先的选项
		prevItem = curItem;
		
		// 取消选择(初始化)
		img[prevItem].setImageResource(icon[prevItem]);
		
		// Text
		text[prevItem].setTextColor(resources.getColor(R.color.bottom_menu_txt_1));
		
		// 切换按钮
		switch(view.getId()){
			// The old tab is reset before this switch. A view whose id is none of the four leaves
			// curItem unchanged, so the same tab is highlighted again.
			case R.id.btm_menu_btn_1:
				curItem = 0;
				break;
			case R.id.btm_menu_btn_2:
				curItem = 1;
				break;
			case R.id.btm_menu_btn_3:
				curItem = 2;
				break;
			case R.id.btm_menu_btn_4:
				curItem = 3;
				break;
		}		
		// 选中样式
		img[curItem].setImageResource(icon_s[curItem]);
		
		// Text
		text[curItem].setTextColor(resources.getColor(R.color.bottom_menu_txt_2));
	}	
}

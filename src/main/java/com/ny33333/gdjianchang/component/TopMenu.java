package com.ny33333.gdjianchang.component;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ny33333.gdjianchang.R;

/**
 * The header of a screen: left (back) button, title and right button.
 */
public class TopMenu {

	public TextView topMenuLeft;
	public TextView topMenuTitle;
	public Button topMenuRight;

	public TopMenu(View view) {
		topMenuLeft = (TextView) view.findViewById(R.id.top_menu_left);
		topMenuTitle = (TextView) view.findViewById(R.id.top_menu_title);
		topMenuRight = (Button) view.findViewById(R.id.top_menu_right);
	}
}

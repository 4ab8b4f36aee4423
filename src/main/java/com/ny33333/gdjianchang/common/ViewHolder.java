/*
 * Groups public widget references for a list image, a dynamic form container, login, message and
 * password-change fields, and two list views, so they can be carried together in one object.
 */
package com.ny33333.gdjianchang.common;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

public class ViewHolder {
	public ImageView image; // 列表用的图片
	
	public LinearLayout mLinearLayout;      // 动态表单容器
	
	public EditText username; // 用户名，表单
	public EditText message;  // 短信
	public EditText password; // 密码，表单
	
	public EditText old_password; // 旧的密码
	public EditText new_password; // 新的密码
	public EditText confirm_password; // 确认密码
	
	public ListView listView1;
	public ListView listView2;
}

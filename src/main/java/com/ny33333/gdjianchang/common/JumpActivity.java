/*
 * Turns a set of ad or menu parameters into an Intent. The constructor only stores the values, and
 * nothing is read until jump() runs. jump() picks the target by jump_type. "0" picks an in-app
 * screen by module, and for Product also by action. "1" opens url inside WebActivity with device
 * query parameters appended. "2" hands url to the system viewer. Any Intent that gets built also
 * receives the title extra. The result can be null, for example after the Phone branch, which
 * dials directly, or when no branch matches.
 */
package com.ny33333.gdjianchang.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ny33333.gdjianchang.ContactusActivity;
import com.ny33333.gdjianchang.FeedbackActivity;
import com.ny33333.gdjianchang.FeedbackCategoryActivity;
import com.ny33333.gdjianchang.MoreActivity;
import com.ny33333.gdjianchang.NewsActivity;
import com.ny33333.gdjianchang.NewsCategoryActivity;
import com.ny33333.gdjianchang.ProductShowActivity;
import com.ny33333.gdjianchang.ProductViewPageActivity;
import com.ny33333.gdjianchang.ProductsActivity;
import com.ny33333.gdjianchang.ProductsCategoryActivity;
import com.ny33333.gdjianchang.R;
import com.ny33333.gdjianchang.SettingActivity;
import com.ny33333.gdjianchang.VideoActivity;
import com.ny33333.gdjianchang.WebActivity;

public class JumpActivity {

	// params
	private String jump_type, title, action, module, value, id, url,networktype; // ad参数
	/**
	 * Only matching branches assign this field, and jump() returns whatever it holds; on a new
	 * object, a branch that assigns nothing yields null.
	 */
	private Intent intent;
	private Context context;

	// constructor
	public JumpActivity(String _jump_type, String _title, String _action,
			String _module, String _value, String _id, String _url,
			Context _conntext,String _networktype) {
		jump_type = _jump_type;
		title = _title;
		action = _action;
		module = _module;
		value = _value;
		id = _id;
		url = _url;
		context = _conntext;
		networktype = _networktype;
	}

	public Intent jump() {

		// Each test calls equals on the field, so jump_type, and then module and action, must be
		// non-null when reached.
		if (this.jump_type.equals("0")) {

			if (this.module.equals("News")) {
				// 信息动态详细
				intent = new Intent(context, NewsActivity.class);
				intent.putExtra("cat_id", this.value);
			} else if (this.module.equals("NewsCat")) {
				// 信息动态列表
				intent = new Intent(context, NewsCategoryActivity.class);
				intent.putExtra("module", this.module);
				intent.putExtra("parent_id", this.value);

			// 图片新闻列表
			}else if(this.module.equals("PhotoNews")){
				intent = new Intent(context, NewsActivity.class);
				intent.putExtra("cat_id", this.value);
				// This matches the News branch, which also opens NewsActivity with cat_id, except
				// for the added show_mode "1".
				intent.putExtra("show_mode", "1");				
				
			// 图片新闻详细
			}else if(this.module.equals("PhotoNewsShow")){		
				intent = new Intent(context, ProductShowActivity.class);
				// 新闻ID
				intent.putExtra("newsId", this.value);
				// The module extra is fixed to "News" rather than PhotoNewsShow, so
				// ProductShowActivity receives value as a news id.
				intent.putExtra("module", "News");			
				
			// 产品查看
			} else if (this.module.equals("Product")) {
				// For Product the action picks the screen: "index" opens the list with show_mode
				// "1" and "show" opens the paged view; any other action assigns no Intent.
				if (action.equals("index")) {// 产品列表炫图
					intent = new Intent(context, ProductsActivity.class);
					intent.putExtra("cat_id", this.value);
					intent.putExtra("show_mode", "1");
					intent.putExtra("module", this.module);
				} else if (action.equals("show")) {
					intent = new Intent(context, ProductViewPageActivity.class);
					intent.putExtra("newsId", this.value);
				}

			// 产品详情
			} else if (this.module.equals("ProductShow")) {
				// 产品描述
				intent = new Intent(context, ProductShowActivity.class);
				// 新闻ID
				intent.putExtra("newsId", this.value);
				// 产品分类列表
			} else if (this.module.equals("ProductCat")) {
				// 产品分类
				intent = new Intent(context, ProductsCategoryActivity.class);
				intent.putExtra("module", "ProductCat");
				intent.putExtra("parent_id", this.value);

				// 投诉建议列表
			} else if (this.module.equals("FeedbackCat")) {
				// 投诉建议Category
				intent = new Intent(context, FeedbackCategoryActivity.class);
				intent.putExtra("module", this.module);
				intent.putExtra("parent_id", this.value);

				// 投诉建议
			} else if (this.module.equals("Feedback")) {
				// 投诉建议
				intent = new Intent(context, FeedbackActivity.class);

				// 视频
			} else if (this.module.equals("Video")) {
				// 视频
				intent = new Intent(context, VideoActivity.class);

				// 设置
			} else if (this.module.equals("Setting")) {
				// 设置
				intent = new Intent(context, SettingActivity.class);

				// 联系我们
			} else if (this.module.equals("Contactus")) {
				// 联系我们
				intent = new Intent(context, ContactusActivity.class);

				// 推荐给好友
			} else if (this.module.equals("Sms")) {
				// 推荐给好友
				intent = new Intent(Intent.ACTION_VIEW);
				// ACTION_VIEW with the mms-sms type opens the messaging app, and sms_body prefills
				// it with the pushaddress string resource.
				intent.putExtra(
						"sms_body",
						context.getResources().getString(R.string.pushaddress));
				intent.setType("vnd.android-dir/mms-sms");

				// 电话
			} else if (this.module.equals("Phone")) {
				// 电话
				Common.makeAPhoneCall(this.value, this.context);

			} else if (this.module.equals("")) {
				// 更多列表
				intent = new Intent(context, MoreActivity.class);
				// 分类父ID
				intent.putExtra("pid", this.id);
			}

		// 内部连接
		} else if (this.jump_type.equals("1")) {
			// From url U this builds U?type=html&ukey=K&device_id=D&networktype=N, with K and D
			// taken from Common for this context.
			String url_temp = this.url + "?type=html&ukey="
					+ Common.getUkey(this.context) + "&device_id="
					+ Common.getOpenUDID(this.context)+"&networktype="+ networktype ;
			intent = new Intent(this.context, WebActivity.class);
			intent.putExtra("url", url_temp);
			// 外部连接
		} else if (this.jump_type.equals("2")) {
			// The parsed URI goes to whatever app handles it; title is the only extra added.
			Uri uri = Uri.parse(url);
			intent = new Intent(Intent.ACTION_VIEW, uri);
		}
		// 抬头
		if (this.intent != null) {
			intent.putExtra("title", this.title.toString());
		}

		return intent;
	}

}

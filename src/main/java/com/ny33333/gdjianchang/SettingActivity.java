/*
 * Shows a settings list of three rows built as maps and rendered by SettingAdapter with the
 * inherited sp, and reacts to taps on them. Tapping the update row shows a progress dialog and
 * starts a worker thread that queries the pushhost server through Model. When select returns, the
 * thread posts message 0 to a handler on the UI thread, which closes the dialog and shows either
 * an update prompt with a download link or the server's info text. Tapping the support row opens
 * WebActivity on a support page.
 */
package com.ny33333.gdjianchang;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ny33333.gdjianchang.adapter.SettingAdapter;
import com.ny33333.gdjianchang.beans.PostData;
import com.ny33333.gdjianchang.common.Common;
import com.ny33333.gdjianchang.model.Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends MyActivity implements AdapterView.OnItemClickListener {

	/**
	 * Written by the worker in checkUpdateThread and read by checkUpdateHandler. The handler only
	 * reads it after message 0, which the worker sends after assigning it.
	 */
	private Model checkUpdateModel;
	private AlertDialog.Builder builder;

	List<String> data;
	/**
	 * Row maps in display order. The index of each map is the position that onItemClick switches
	 * on.
	 */
	private List<Map<String, Object>> list;
	SettingAdapter mAdapter;

	String strSoundOff = "音效设置(已关闭)";
	String strSoundOn = "音效设置(已开启)";
	String loadBigImg = "2/3G网络下加载高清图片(加载)";
	String noLoadBigImg = "2/3G网络下加载高清图片(不加载)";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Default header text, replaced by the "title" extra when the caller supplies one.
		String title = "设置";
		if (getIntent().getStringExtra("title") != null)
			title = getIntent().getStringExtra("title");
		setHeader(title);

		ListView mListView = (ListView) findViewById(R.id.fragment_setting_listview);
		mListView.setOnItemClickListener(this);

		list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();

		// 2G/3G加载高清图片
		map = new HashMap<String, Object>();
		map.put("name", "2G/3G加载高清图片");
		// The adapter mapping below binds paramName to the togglePhotoOn view. textOn and textOff
		// are left empty on the rows that are plain actions.
		map.put("paramName", "loadBigImg");
		map.put("textOn", "打开");
		map.put("textOff", "关闭");
		list.add(map);

		// 检测更新
		map = new HashMap<String, Object>();
		map.put("name", "检测更新");
		map.put("paramName", "checkUpdate");
		map.put("textOn", "");
		map.put("textOff", "");
		list.add(map);


		// 技术支持
		map = new HashMap<String, Object>();
		map.put("name", "技术支持");
		map.put("paramName", "support");
		map.put("textOn", "");
		map.put("textOff", "");
		list.add(map);

		// The from and to arrays pair name with txtName and paramName with togglePhotoOn.
		mAdapter = new SettingAdapter(this, list, R.layout.adapter_setting,
				new String[] { "name", "paramName" }, new int[] {
						R.id.txtName, R.id.togglePhotoOn }, sp);
		mListView.setAdapter(mAdapter);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Log.e("nimei", "点我啊。。");
		
		// Cases follow list order: 1 is the update check and 2 is support. Position 0 has no
		// branch here.
		switch (position) {

		case 1: // 检测更新
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("检测中..");
			progressDialog.show();
			// The query runs on a new thread so the UI thread stays free to draw the progress
			// dialog.
			Thread t = new Thread(checkUpdateThread);
			t.start();
			break;

		case 2:// 技术支持
			Intent intent=new Intent(this,WebActivity.class);
			// The page address carries the user key, the device id and the current network type as
			// query parameters.
			intent.putExtra("url", "http://apidata.vendor.example/Api/Public/support/?ukey=" + Common.getUkey(this) + "&device_id=" + Common.getOpenUDID(this) + "&networktype=" + getNetworkType());
			intent.putExtra("title", "技术支持");
			startActivity(intent);
			break;

		}
	}

	/**
	 * 启动加载动画
	 */
	protected ProgressDialog progressDialog;

	/**
	 * Points a Model at the pushhost resource and sends a checkUpdate request with the app key and
	 * the installed version code. Once select returns, it signals the handler with message 0.
	 */
	Runnable checkUpdateThread = new Runnable() {

		@Override
		public void run() {
			checkUpdateModel = new Model(SettingActivity.this, true);
			checkUpdateModel.setAccessURL(getResources().getString(
					R.string.pushhost));
			checkUpdateModel.select(new PostData().add("m", "Public")
					.add("a", "checkUpdate")
					.add("appkey", getResources().getString(R.string.myappkey))
					.add("versionCode", Common.getVersionCode(SettingActivity.this)+""));
			checkUpdateHandler.sendEmptyMessage(0);
		}
	};

	/**
	 * Created on the UI thread while the activity is constructed, so handleMessage runs there and
	 * may safely build and show dialogs.
	 */
	private Handler checkUpdateHandler = new Handler() {

		public void handleMessage(Message msg) {
			// The user left the screen before the answer came: nothing to show it on.
			if (isFinishing())
				return;
			if (progressDialog.isShowing())
				progressDialog.dismiss();

			builder = new AlertDialog.Builder(SettingActivity.this);
			if (msg.what == 0) {
				// Status 1 means a newer version exists: the info text is shown, and the positive
				// button opens the downurls value with ACTION_VIEW. Any other status shows only
				// the info text with a single dismiss button.
				if (checkUpdateModel.getStatus() == 1) {
					builder.setTitle("版本有更新");
					builder.setMessage(checkUpdateModel.getInfo());
					builder.setPositiveButton("立即更新",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse(checkUpdateModel.get(
													"downurls").toString()));
									startActivity(intent);
								}
							});
					builder.setNegativeButton("暂不更新", null);
				} else {
					builder.setMessage(checkUpdateModel.getInfo());
					builder.setNegativeButton("好的", null);
				}
				builder.show();
			}

		}

	};

	@Override
	protected int getContentView() {
		return R.layout.activity_setting;
	}
}

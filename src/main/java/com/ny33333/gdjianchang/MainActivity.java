/*
 * Builds the home screen: an ad banner in a pager sized to the screen width, a two-row icon grid
 * spaced to fit the remaining height, a top bar and a bottom menu. Ads, grid icons and the app-set
 * list are taken from Session when already cached; otherwise worker threads fetch them through
 * Model.select and post the result to Handlers on the UI thread, which build the pager or refill
 * the grid. onCreate wires views and fills the grid from the cache, and onResume starts the icon
 * and app-set loads, each guarded by a LOADING/LOADED flag. A grid tap turns the item's map into a
 * JumpActivity intent.
 */
package com.ny33333.gdjianchang;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igexin.slavesdk.MessageManager;
import com.ny33333.gdjianchang.adapter.BaseSimpleAdapter;
import com.ny33333.gdjianchang.adapter.GridViewAdapter;
import com.ny33333.gdjianchang.adapter.ViewPagerAdapter;
import com.ny33333.gdjianchang.beans.Ad;
import com.ny33333.gdjianchang.beans.PostData;
import com.ny33333.gdjianchang.common.Common;
import com.ny33333.gdjianchang.common.JumpActivity;
import com.ny33333.gdjianchang.common.LogFormat;
import com.ny33333.gdjianchang.component.BottomMenu;
import com.ny33333.gdjianchang.model.Model;
import com.ny33333.gdjianchang.pageindicator.AdViewPager;
import com.ny33333.gdjianchang.pageindicator.CirclePageIndicator;
import com.ny33333.gdjianchang.pageindicator.PageIndicator;
import com.umeng.update.UmengUpdateAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends MyActivity {
	/**
	 * Stays null until filled from Session or by runAd; getAd only fetches while it is null.
	 */
	private List<Ad> ad_list = null;
	private BottomMenu btmMenu;
	private RelativeLayout bottomMenuLayout;
	/**
	 * PageIndicator for banner
	 */
	PageIndicator mIndicator;
	private RelativeLayout layout_topmenu;
	private TextView top_menu_left;
	private Button top_menu_right;
	private TextView txt_ad_title;
	private Button btn_talk;// 在线咨询
	/**
	 * Read from Session when the activity is constructed; a non-empty list makes onResume skip the
	 * icon fetch.
	 */
	List<Map<String, Object>> iconList = Session.getAppIconList();
	/**
	 * Compared with LOADING (1) and LOADED (0): a loader thread starts only in the LOADED state,
	 * and its handler sets LOADED again, so a second onResume during a fetch starts no duplicate.
	 */
	private int loadAppIconFLAG = 0;
	private int loadAppSetFLAG = 0;
	private int LOADING = 1;
	private int LOADED = 0;
	int initFinished = 0;
	List<Map<String, Object>> appSetList = Session.getAppSetList();
	Model iconModel, appSetModel;
	/**
	 * Backing list of the grid adapter; both the cached icon list and a freshly fetched one are
	 * appended here.
	 */
	protected List<Map<String, Object>> homeIconData = new ArrayList<Map<String, Object>>();
	protected BaseSimpleAdapter gridAdapter;
	GridView homeGrid;
	/**
	 * Gap in pixels between and around the two grid rows, handed to the adapter as a string.
	 */
	private int marginTop;
	private ImageView tips_view;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MessageManager.getInstance().initialize(getApplicationContext());
		UmengUpdateAgent.update(this);
		layout_topmenu = (RelativeLayout) findViewById(R.id.layout_topmenu);

		txt_ad_title = (TextView) findViewById(R.id.txt_ad_title);
		homeGrid = (GridView) findViewById(R.id.homeGrid);
		top_menu_left = (TextView) findViewById(R.id.top_menu_left);
		top_menu_right = (Button) findViewById(R.id.top_menu_right);
		btn_talk = (Button) findViewById(R.id.btn_talk);
		tips_view=(ImageView) findViewById(R.id.tips_view);
		
		top_menu_left.setText(Common.getAppName(this));
		top_menu_right.setBackgroundResource(R.drawable.btn_share);
		top_menu_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(Intent.ACTION_VIEW);
				it.putExtra("sms_body",
						getResources().getString(R.string.pushaddress));
				it.setType("vnd.android-dir/mms-sms");
				startActivity(it);
			}
		});
		btn_talk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent it = new Intent();
				String webViewURL = Common.getHostName() + "Qq/index"
						+ "/ukey/" + Common.getUkey(MainActivity.this)
						+ "/device_id/" + Common.getOpenUDID(MainActivity.this)
						+ "/networktype/" + getNetworkType();
				it.putExtra("url", webViewURL);
				it.putExtra("title", "在线咨询");
				it.setClass(MainActivity.this, WebActivity.class);
				startActivity(it);

			}
		});
		// Keeps the tip hidden once it has been dismissed; the click below stores "tipsOn" so this
		// holds on later launches.
		if(sp.getBoolean("tipsOn", false)){
			tips_view.setVisibility(View.INVISIBLE);
		}
		tips_view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tips_view.setVisibility(View.INVISIBLE);
				editor.putBoolean("tipsOn", true);
				editor.commit();
			}
		});
		bottomMenuLayout = (RelativeLayout) findViewById(R.id.layout_bottom_menu);
		btmMenu = new BottomMenu(bottomMenuLayout, getResources());
		btmMenu.btm_menu_btn_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btmMenu.bottomMenuOnClick(v);
			}
		});
		btmMenu.btm_menu_btn_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btmMenu.bottomMenuOnClick(v);
				Intent it = new Intent();
				String webViewURL = Common.getHostName() + "Qq/index"
						+ "/ukey/" + Common.getUkey(MainActivity.this)
						+ "/device_id/" + Common.getOpenUDID(MainActivity.this)
						+ "/networktype/" + getNetworkType();
				it.putExtra("url", webViewURL);
				it.putExtra("title", "在线咨询");
				it.setClass(MainActivity.this, WebActivity.class);
				startActivity(it);

			}
		});

		btmMenu.btm_menu_btn_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btmMenu.bottomMenuOnClick(v);
				// Calls the "phone" of the first entry of the app-set list that readTelNum caches in
				// Session; does nothing while that list is not loaded.
				if (Session.getAppSetList() != null && Session.getAppSetList().size() > 0)
					Common.makeAPhoneCall(Session.getAppSetList().get(0).get("phone").toString(),getActivity());
			}
		});
		btmMenu.btm_menu_btn_4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btmMenu.bottomMenuOnClick(v);
				Intent intent = new Intent(getActivity(), SettingActivity.class);
				startActivity(intent);
			}
		});
		getAd();
		// Keeps a 720:394 banner ratio, e.g. a 1080 px wide screen gives 1080*394/720 = 591 px.
		int bannerH=widthOfScreen*394/720;
		RelativeLayout banner = (RelativeLayout)findViewById(R.id.banner);
		banner.getLayoutParams().height=bannerH;
		
		// Height left for the grid once the status bar, banner and top menu are taken off.
		int heightOfAvailableHeight=heightOfScreen-getStatusBarHeight(getActivity())-bannerH-layout_topmenu.getLayoutParams().height;
		
		int homeGridItemHeight=getResources().getDimensionPixelSize(R.dimen.homeGridItemHeight);
		// Splits the spare height into three equal gaps around two rows, e.g. 900 px available and
		// 300 px items give (900-600)/3 = 100 px.
		marginTop=(heightOfAvailableHeight-homeGridItemHeight*2)/3;
		gridAdapter = new GridViewAdapter(this, homeIconData,
				R.layout.adapter_home_icon_grid, new String[] { "image_def",
						"title" }, new int[] { R.id.adapter_img,
						R.id.adapter_text1},String.valueOf(marginTop));
		// Shows cached icons at once; onResume fetches only when this cache is empty.
		if (iconList != null)
			homeIconData.addAll(iconList);
		homeGrid.setAdapter(gridAdapter);
		homeGrid.setOnItemClickListener(new GridViewOnItemClickListener());
		// Runs the first button's handler so the bottom menu starts in that button's state.
		btmMenu.btm_menu_btn_1.performClick();
	}

	/**
	 * Uses the Session cache and posts what=1 to build the pager at once; otherwise starts runAd
	 * only when the network check passes, and does nothing once ad_list is set.
	 */
	public void getAd() {
		if (ad_list == null) {
			if (Session.getAdlist() != null && Session.getAdlist().size() > 0) {
				ad_list = Session.getAdlist();
				adHandler.sendEmptyMessage(1);
			} else {
				if (Common.netwrokChecking(this, true)) {
					Thread thread = new Thread(runAd);
					thread.start();
				}
			}

		}
	}

	private ViewPagerAdapter viewPagerAdapter;
	private AdViewPager advertisement;

	/**
	 * Given to the AdViewPager, which sends it a message when the page changes; the title comes
	 * from the ad at the pager's current index, so ad_list and the pager share indexes.
	 */
	Handler changeTextHanlder = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 改变头部广告内部标题
			if (ad_list != null && ad_list.size() > 0)
				txt_ad_title.setText(ad_list
						.get(advertisement.getCurrentItem()).getTitle()
						.toString());
		}
	};

	Handler adHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only status 1 builds the pager; any other status from runAd leaves the banner empty.
			if (msg.what == 1) {
				viewPagerAdapter = new ViewPagerAdapter(getActivity(), ad_list,
						Common.getImgSize("Ad", isWIFI()));
				advertisement = (AdViewPager) findViewById(R.id.viewpager);
				advertisement.setAdapter(viewPagerAdapter);
				advertisement.setChangeTextHandler(changeTextHanlder);
				mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
				mIndicator.setViewPager(advertisement);
			}
		}
	};

	/**
	 * Runs on a worker thread; ad_list is assigned here and read on the UI thread only after the
	 * message below arrives.
	 */
	Runnable runAd = new Runnable() {
		@Override
		public void run() {
			Model model = new Model(getActivity(), networkState);
			model.select(new PostData().add("m", "Ad").add("ukey",
					Common.getUkey(MainActivity.this)));
			if (model.getStatus() == 1) {
				ad_list = (List<Ad>) Common.ListToBean(model.getList(), Ad.class);
			}
			// The model status doubles as the message code, so adHandler acts only on a successful
			// select.
			adHandler.sendEmptyMessage(model.getStatus());
		}
	};

	@Override
	public void onResume() {
		super.onResume();

		// Each load starts only when its list is still empty and no fetch of that kind is running.
		if (checkNetworkState()) {
			if ((iconList == null || iconList.size() == 0)
					&& loadAppIconFLAG == LOADED) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("数据加载中..");
				progressDialog.show();
				loadAppIconFLAG = LOADING;
				Thread thread = new Thread(runMenu);
				thread.start();
			}
			if ((appSetList == null || appSetList.size() == 0)&& loadAppSetFLAG == LOADED) {
				loadAppSetFLAG = LOADING;
				Thread thread = new Thread(readTelNum);
				thread.start();
			}

		}
	}

	/**
	 * Fetches the home icons on a worker thread and reports with what=1 on data or what=0 with the
	 * error text in obj.
	 */
	Runnable runMenu = new Runnable() {
		@Override
		public void run() {
			iconModel = new Model(MainActivity.this, networkState);
			iconModel.select(new PostData().add("m", "App_set")
					.add("ukey", Common.getUkey(MainActivity.this)));

			Message msg = new Message();
			// 无数据/数据读取失败时,List Size should be zero;
			if (iconModel.getList().size() > 0) {
				// Updating the field and Session lets later resumes and other screens reuse the
				// list without a new request.
				iconList = iconModel.getList();
				Session.setAppIconList(iconModel.getList());
				msg.what = 1;
			} else {
				String info = iconModel.getInfo();
				if (info == null || info.length() == 0) {
					// Falls back to a fixed message when the model gives no info text, so the
					// toast is never empty.
					info = "数据读取失败";
				}
				msg.what = 0;
				msg.obj = info;
			}
			iconHandler.sendMessage(msg);
		}
	};

	Handler iconHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The flag is reset first so a failed load can be retried on the next onResume.
			loadAppIconFLAG = LOADED;
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (msg.what == 1) {
				// The grid is still empty here, since this fetch only runs while the icon cache is
				// empty, so appending does not duplicate entries.
				homeIconData.addAll(iconModel.getList());
				gridAdapter.notifyDataSetChanged();
			} else {
				showToast(msg.obj.toString());
			}

		}
	};

	/**
	 * Fetches the web settings with a="get_web_set"; the list it stores in Session supplies the
	 * phone number used by the third bottom button.
	 */
	Runnable readTelNum = new Runnable() {
		@Override
		public void run() {
			appSetModel = new Model(MainActivity.this, networkState);
			appSetModel.select(new PostData().add("m", "App_set")
					.add("a", "get_web_set")
					.add("ukey", Common.getUkey(MainActivity.this)));

			Message msg = new Message();
			
			// 无数据/数据读取失败时,List Size should be zero;
			if (appSetModel.getList().size() > 0) {
				appSetList = appSetModel.getList();
				Session.setAppSetList(appSetModel.getList());
				msg.what = 1;
			} else {
				String info = appSetModel.getInfo();
				if (info == null || info.length() == 0) {
					info = "数据读取失败";
				}
				msg.what = 0;
				msg.obj = info;
			}
			appSetHandler.sendMessage(msg);
		}
	};

	Handler appSetHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loadAppSetFLAG = LOADED;
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (msg.what == 1) {
				// A successful load is only logged; the data is consumed through Session.
				Log.d(LogFormat.tag, appSetModel.getList().toString());
			} else {
				showToast(msg.obj.toString());
			}

		}
	};

	@Override
	public int getContentView() {
		return R.layout.activity_main;
	}

	/**
	 * Reads the internal status_bar_height dimension id by reflection and converts it to pixels;
	 * any exception yields 0, and the grid then counts the status bar as available height.
	 */
	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;

		try {

			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;

	}
	class GridViewOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Position indexes homeIconData, the adapter's own list; each key read below must be
			// present, because toString on a missing one throws.
			Map<String, Object> dataSet = homeIconData.get(position);
			String jump_type = dataSet.get("jump_type").toString();
			String title = dataSet.get("title").toString();
			String itemId = dataSet.get("id").toString();
			String url = dataSet.get("url").toString();
			String module = dataSet.get("module").toString();
			String action = dataSet.get("action").toString();
			String value = dataSet.get("value").toString();
			// An empty value is replaced by "0" before it is passed on.
			if (dataSet.get("value").toString().equals("")) {
				value = "0";
			}

			JumpActivity jump = new JumpActivity(jump_type, title, action,module, value, itemId, url, getActivity(), getNetworkType());

			// A null intent means there is nothing to start and the tap is ignored.
			Intent intent = jump.jump();
			if (intent != null)
				startActivity(intent);
		}
	}
}

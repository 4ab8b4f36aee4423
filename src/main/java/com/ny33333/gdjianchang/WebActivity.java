/*
 * Shows a web page in a WebView and sends special links to other apps. onCreate prepares the
 * reload panel and the zoom settings, then init picks the title and address from the intent,
 * installs the chrome and view clients, and loads the page. The view client shows a progress
 * dialog while a page loads and reveals the reload panel on errors. tel, sms and some chat and
 * app-store links are handed off instead of loaded. Back first walks the WebView history before
 * the activity closes, and an optional bar offers back, forward and reload.
 */
package com.ny33333.gdjianchang;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ZoomButtonsController;

import com.ny33333.gdjianchang.common.Common;
import com.ny33333.gdjianchang.common.LogFormat;
import com.ny33333.gdjianchang.widget.ProDialog;

import java.lang.reflect.Field;
import java.net.URLDecoder;

public class WebActivity extends MyActivity implements View.OnClickListener {

	protected WebView webView;
	protected String title;
	protected String url;
	protected RelativeLayout webViewController;
	/**
	 * Holds the tapped tel: link between the tap and the user's confirmation.
	 */
	private String phone = "";
	private ImageView imgReload;
	private LinearLayout layoutReload;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layoutReload = (LinearLayout) findViewById(R.id.layoutReload);
		imgReload = (ImageView) findViewById(R.id.imgReload);
		// Hidden until onReceivedError shows it. Tapping the image hides it again and reloads the
		// current page.
		layoutReload.setVisibility(View.INVISIBLE);
		imgReload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				layoutReload.setVisibility(View.INVISIBLE);
				webView.reload();
			}
		});

		webView = (WebView) this.findViewById(R.id.mWebView);
		webView.setBackgroundColor(getResources().getColor(R.color.transparent));
		// Turns on JavaScript and allows pinch zoom. The on-screen zoom buttons are removed just
		// below.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		try {
			// API levels above 10 hide the zoom buttons directly; older levels go through
			// setZoomControlGone.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
				webView.getSettings().setDisplayZoomControls(false);
			} else {
				setZoomControlGone(webView);
			}
		} catch (Exception e) {
			Log.e(Common.TAG, "异常");
		}

		webView.setDownloadListener(new WebViewDownLoadListener());

		init();
	}

	/** SDK版本低于3.0（level 11）时通过反射隐藏缩放按钮 **/
	public void setZoomControlGone(View view) {
		// Replaces the WebView's private mZoomButtonsController with one whose controls are GONE,
		// so built-in zoom keeps working but no buttons appear. A reflection failure is printed
		// and leaves the WebView's own controller in place.
		Field mZoomButtonsController = null;

		try {
			mZoomButtonsController = WebView.class.getDeclaredField("mZoomButtonsController");
			mZoomButtonsController.setAccessible(true);
			ZoomButtonsController mZoomButtonsControllerObj = new ZoomButtonsController(view);
			mZoomButtonsControllerObj.getZoomControls().setVisibility(View.GONE);
			try {
				mZoomButtonsController.set(view, mZoomButtonsControllerObj);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

	}

	protected void init() {
		Intent intent = getIntent();
		// A title that is already set, for example by a subclass, wins over the intent extra.
		title = (title == null) ? intent.getStringExtra("title") : title;
		setHeader(title);
		topMenu.topMenuLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		if (url == null)
			url = intent.getStringExtra("url");
		// Picks the address in this order: the url field, then the "url" extra, then the host name
		// plus the "str" extra and the user key. For example, str "/x" gives host + "/x/ukey/" +
		// key.
		if (url == null || url.equals(""))
			url = Common.getHostName() + intent.getStringExtra("str")
					+ "/ukey/" + Common.getUkey(this);
		webView.requestFocus(View.FOCUS_DOWN);

		WebSettings set = webView.getSettings();
		String ua = set.getUserAgentString();
		// Appends a fixed marker to the device's default user agent for every request this WebView
		// makes.
		set.setUserAgentString(ua + " sample/vendor");
		Log.v(LogFormat.tag, set.getUserAgentString() + LogFormat.e());

		webView.setWebChromeClient(m_chromeClient);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e(Common.TAG, "内容为：" + url);

				// Returning true at the end means the WebView does not load the link itself.
				if (url.startsWith("tel:")) {

					// Kept in a field because the dialog's listener runs later and reads it from
					// there.
					phone = url;
					AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);
					builder.setTitle(R.string.tip);
					builder.setMessage("确定要拨打吗？");
					builder.setPositiveButton(R.string.Call, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent phoneIntent = new Intent(Intent.ACTION_CALL,
									Uri.parse(phone));
							startActivity(phoneIntent);

						}
					});
					builder.setNegativeButton(R.string.Cancel, null);
					builder.create().show();

				} else if (url.startsWith("sms:")) {
					// Decoded first so that the extracted body or number is plain text.
					String tmp = URLDecoder.decode(url);
					String str = "";
					// sms:?body=text fills the message; sms:number fills the recipient.
					String extra = "sms_body";

					// "sms:?body=" is ten characters long, so substring(10) keeps only the message
					// text. Otherwise the four characters of "sms:" are dropped and the rest
					// becomes the recipient; for example, sms:12345 gives the address 12345.
					if (tmp.indexOf("sms:?body=") > -1) {
						str = tmp.substring(10);
					} else {
						str = tmp.substring(4);
						extra = "address";
					}

					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.putExtra(extra, str);
					intent.setType("vnd.android-dir/mms-sms");
					startActivity(intent);
				} else if (url.startsWith("mailto:")) {

				// Start the WPA Intent
				} else if (url.startsWith("mqqwpa:") || url.startsWith("http://wpa.qq.com/") ||
					url.startsWith("http://www.myapp.com/") ||
					url.startsWith("http://a.myapp.com/")) {
					Intent wpaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					// A missing handler app is only logged, and the link still counts as handled.
					try {
						startActivity(wpaIntent);
					} catch (ActivityNotFoundException e) {
						Log.e(Common.TAG, "No app for " + url);
					}

				} else {
					// Other links get the default handling, which lets the WebView load them in
					// place.
					return super.shouldOverrideUrlLoading(view, url);
				}

				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log.e("nimei", "onPageStarted开始");
				// Each page start opens the progress dialog, and each finish or error closes it.
				showProgressDialog();
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Log.e("nimei", "onPageFinished结束");
				hideProgressDialog();

				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Log.e("nimei", "onPageFinished错误");

				hideProgressDialog();
				// On error the reload panel appears so the user can retry through imgReload.
				layoutReload.setVisibility(View.VISIBLE);
				showToast("数据加载失败，请点击刷新按钮重试！");

			}
			
		});

		// Shown before loadUrl so the dialog covers the wait until the first page callbacks
		// arrive.
		progressDialog = ProDialog.setProgressDialog(this);
		progressDialog.show();
		Log.e(Common.TAG, "WebView url:" + url);
		webView.loadUrl(url);

		webViewController = (RelativeLayout) findViewById(R.id.webViewController);
		// Layouts without the bar skip this block. With the bar, it shows only when the
		// showViewController extra is true; otherwise it is hidden and its height is set to 0 so
		// it takes no space.
		if (webViewController != null) {
			if (intent.getBooleanExtra("showViewController", false))
				showViewController();
			else {
				webViewController.setVisibility(View.INVISIBLE);
				webViewController.getLayoutParams().height = 0;
			}
		}
	}

	/**
	 * Wires the bar's three buttons to this activity's onClick.
	 */
	protected void showViewController() {
		webViewController.setVisibility(View.VISIBLE);
		ImageButton btnBack = (ImageButton) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		ImageButton btnReload = (ImageButton) findViewById(R.id.btnReload);
		btnReload.setOnClickListener(this);
		ImageButton btnForward = (ImageButton) findViewById(R.id.btnForward);
		btnForward.setOnClickListener(this);
	}

	/**
	 * 视频全屏播放时用自定义视图替换WebView，结束时再换回
	 */
	private WebChromeClient m_chromeClient = new WebChromeClient() {
		// These record the full-screen view on display and its callback. Both are null while the
		// WebView is on screen.
		private View myView = null;
		private CustomViewCallback myCallback = null;

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// If a custom view is already tracked, its callback is told it is hidden, and the new
			// view is not added.
			if (myCallback != null) {
				myCallback.onCustomViewHidden();
				myCallback = null;
				return;
			}

			// The full-screen view takes the WebView's place in the same parent. The WebView stays
			// detached until onHideCustomView puts it back.
			ViewGroup parent = (ViewGroup) webView.getParent();
			parent.removeView(webView);
			parent.addView(view);
			myView = view;
			myCallback = callback;
			return;
		}

		@Override
		public void onHideCustomView() {
			if (myView != null) {

				// The callback is notified first, then the WebView returns to the parent the
				// custom view occupied.
				if (myCallback != null) {
					myCallback.onCustomViewHidden();
					myCallback = null;
				}

				ViewGroup parent = (ViewGroup) myView.getParent();
				parent.removeView(myView);
				parent.addView(webView);
				myView = null;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			webView.goBack();
			break;
		case R.id.btnForward:
			webView.goForward();
			break;
		case R.id.btnReload:
			webView.reload();
			break;
		}
	}

	@Override
	public void finish() {
		// The header's left button calls finish too, so both that button and system back step
		// through page history before leaving the activity.
		if (webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
		} else {
			super.finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// WebView.onPause and onResume do not exist on older platforms. NoSuchMethodError is
		// caught and logged so the activity still pauses and resumes.
		try {
			webView.onPause();
		} catch (NoSuchMethodError err) {
			Log.e(Common.TAG, "Error:" + NoSuchMethodError.class.getSimpleName());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			webView.onResume();
		} catch (NoSuchMethodError err) {
			Log.e(Common.TAG, "Error:" + NoSuchMethodError.class.getSimpleName());
		}
	}

	/**
	 * Downloads are not performed here. The address is handed to whatever app can view it, and a
	 * missing app is only logged.
	 */
	private class WebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.e(Common.TAG, "No app for " + url);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The dialog is closed and dropped before destruction so no dialog window outlives the
		// activity.
		hideProgressDialog();
		progressDialog = null;
		super.onDestroy();
	}

	@Override
	public int getContentView() {
		return R.layout.activity_web;
	}
}

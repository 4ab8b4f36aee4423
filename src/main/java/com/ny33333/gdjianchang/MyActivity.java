package com.ny33333.gdjianchang;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ny33333.gdjianchang.beans.PostData;
import com.ny33333.gdjianchang.common.Common;
import com.ny33333.gdjianchang.component.TopMenu;
import com.ny33333.gdjianchang.model.Model;
import com.ny33333.gdjianchang.widget.ProDialog;

/**
 * Base of every screen: sets the content view, the header, the preferences, the screen size and
 * the network state.
 */
public abstract class MyActivity extends Activity {
	protected SharedPreferences sp;
	protected SharedPreferences.Editor editor;
	protected ProgressDialog progressDialog;
	protected int widthOfScreen;
	protected int heightOfScreen;
	protected boolean networkState;
	protected PostData postData = new PostData();
	protected Model mModel;
	protected TopMenu topMenu;

	protected abstract int getContentView();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getContentView() != 0) {
			setContentView(getContentView());
		}
		sp = getSharedPreferences(Common.TAG, Context.MODE_PRIVATE);
		editor = sp.edit();
		progressDialog = ProDialog.setProgressDialog(this);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		widthOfScreen = metrics.widthPixels;
		heightOfScreen = metrics.heightPixels;
		networkState = checkNetworkState();
		topMenu = new TopMenu(getWindow().getDecorView());
	}

	/**
	 * Puts the title into the header; the header's left button goes back.
	 */
	public void setHeader(String title) {
		topMenu.topMenuTitle.setText(title);
		topMenu.topMenuLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public MyActivity getActivity() {
		return this;
	}

	public boolean checkNetworkState() {
		networkState = Common.netwrokChecking(this, false);
		return networkState;
	}

	private NetworkInfo getActiveNetwork() {
		return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	/**
	 * The kind of network as URLs carry it, e.g. "wifi" or "mobile"; "none" when not connected.
	 */
	public String getNetworkType() {
		NetworkInfo info = getActiveNetwork();
		if (info == null)
			return "none";
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	/**
	 * Whether screens load the large images: on Wi-Fi, or anywhere once the Settings switch
	 * loadBigImg is on.
	 */
	public boolean isWIFI() {
		NetworkInfo info = getActiveNetwork();
		return (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) || sp.getBoolean("loadBigImg", false);
	}

	public void KeyBoardCancle() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	public void showProgressDialog() {
		if (progressDialog != null && !isFinishing()) {
			progressDialog.show();
		}
	}

	public void hideProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}

/*
 * Static helpers that the screens share for talking to the API and adapting to the device and
 * network. Model's row maps are turned into beans here by reflection.
 */
package com.ny33333.gdjianchang.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.ny33333.gdjianchang.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * App-wide constants and helpers.
 */
public class Common {
	public static final String TAG = "gdjianchang";
	public static final String PUBLISH = "1";

	/**
	 * Image widths per screen, as {mobile, Wi-Fi}.
	 */
	private static final Map<String, int[]> IMG_SIZES = new HashMap<String, int[]>();
	static {
		// Keys are the names getImgSize is called with; an unknown key yields no suffix at all.
		IMG_SIZES.put("Ad", new int[] { 480, 720 });
		IMG_SIZES.put("PhotoShow", new int[] { 480, 1080 });
		IMG_SIZES.put("ProductShow", new int[] { 480, 720 });
		IMG_SIZES.put("ArticleList", new int[] { 120, 240 });
		IMG_SIZES.put("VideoList", new int[] { 240, 360 });
	}

	public static String getHostName() {
		return "http://apidata.vendor.example/Api/";
	}

	/**
	 * The ukey is the app's string resource myukey, sent as ukey in list requests and page URLs.
	 */
	public static String getUkey(Context context) {
		return context.getString(R.string.myukey);
	}

	/**
	 * The device's id; where the system has none, one made once and kept.
	 */
	public static String getOpenUDID(Context context) {
		// ANDROID_ID is used whenever the system has one. Only when it is null does the id come
		// from the preferences, where the first such call commits a fresh UUID with its dashes
		// removed, 32 characters, so later calls return the same value.
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id != null)
			return id;
		SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
		id = sp.getString("openudid", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("openudid", id).commit();
		}
		return id;
	}

	public static String getAppName(Context context) {
		return context.getString(R.string.app_name);
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static void makeAPhoneCall(String phone, Context context) {
		context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
	}

	/**
	 * Whether a network is connected; when not and toast is true, says so.
	 */
	public static boolean netwrokChecking(Context context, boolean toast) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		boolean connected = info != null && info.isConnected();
		if (!connected && toast) {
			Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
		}
		return connected;
	}

	/**
	 * The image-size suffix of a screen, e.g. "!720" for "Ad" on Wi-Fi.
	 */
	public static String getImgSize(String key, boolean wifi) {
		int[] sizes = IMG_SIZES.get(key);
		// Trace: getImgSize("ArticleList", false) takes sizes[0] = 120 and returns "!120"; with
		// wifi true it returns "!240".
		return sizes == null ? "" : "!" + sizes[wifi ? 1 : 0];
	}

	/**
	 * Converts each row in order; if one row fails, the exception propagates and no list is
	 * returned.
	 */
	public static List<?> ListToBean(List<Map<String, Object>> list, Class<?> beanClass) {
		List<Object> beans = new ArrayList<Object>();
		for (Map<String, Object> map : list) {
			beans.add(MapToBean(map, beanClass));
		}
		return beans;
	}

	/**
	 * Fills a new bean through its setters, one for each key; keys without a setter are skipped.
	 */
	public static Object MapToBean(Map<String, Object> map, Class<?> beanClass) {
		try {
			Object bean = beanClass.newInstance();
			for (Method method : beanClass.getMethods()) {
				String name = method.getName();
				// Only public single-argument methods named set plus at least one more character
				// count. The length check keeps charAt(3) from failing on a method named just set.
				if (!name.startsWith("set") || name.length() < 4 || method.getParameterTypes().length != 1)
					continue;
				// The key is the name after set with its first letter lowered: setCat_id reads
				// cat_id, and setId reads id.
				String key = Character.toLowerCase(name.charAt(3)) + name.substring(4);
				Object value = map.get(key);
				if (value != null) {
					// String setters get value.toString(), so JSON numbers fit them; other setters
					// get the value as is. A type mismatch, or a bean without a public no-argument
					// constructor, surfaces as IllegalArgumentException.
					method.invoke(bean, method.getParameterTypes()[0] == String.class ? value.toString() : value);
				}
			}
			return bean;
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
		// 0.5 is 5.0, cast to 5.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}

/*
 * A list screen creates a Model, registers itself as observer, and calls updateData on a worker
 * thread for each page. It then calls update() on the main thread, where observers read getList
 * and the paging fields. select replaces answer and list whole, so readers see either the last
 * answer or an empty one.
 */
package com.ny33333.gdjianchang.model;

import android.content.Context;
import android.util.Log;

import com.ny33333.gdjianchang.R;
import com.ny33333.gdjianchang.beans.PostData;
import com.ny33333.gdjianchang.common.Common;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * One call to the API server: select() posts the PostData fields as a form and reads the JSON
 * answer, {"status":1,"info":"","data":[{...}],"count":23,"page":1,"listRows":10,...}. Status 1 is
 * success; any other status carries its reason in info.
 */
public class Model extends Observable {
	private Context context;
	private boolean networkState;
	/**
	 * Posts go to the API host unless setAccessURL is called before select.
	 */
	private String accessURL = Common.getHostName();
	private JSONObject answer = new JSONObject();
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	/**
	 * Counts the pages requested so far; 0 means none, so a new Model starts at page 1.
	 */
	private int nextPage = 0;

	public Model(Context context, boolean networkState) {
		this.context = context;
		this.networkState = networkState;
	}

	public void setAccessURL(String accessURL) {
		this.accessURL = accessURL;
	}

	/**
	 * Blocks until the answer is in, so it runs on a worker thread. A failed call leaves status 0
	 * and an empty list.
	 */
	public void select(PostData postData) {
		// Both are reset first, so a failed or offline call never leaves the previous page's rows
		// to be appended again.
		answer = new JSONObject();
		list = new ArrayList<Map<String, Object>>();
		// When offline nothing is sent; info gets the network error text and status reads 0.
		if (!networkState) {
			put("info", context.getString(R.string.network_error));
			return;
		}
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> field : postData.getMap().entrySet()) {
				if (field.getValue() == null)
					continue;
				if (form.length() > 0)
					form.append('&');
				// Keys and values are UTF-8 form-encoded and joined by &, for example m=News&p=1.
				form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(field.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(accessURL).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			answer = new JSONObject(body.toString("UTF-8"));
			JSONArray data = answer.optJSONArray("data");
			for (int i = 0; data != null && i < data.length(); i++) {
				JSONObject row = data.getJSONObject(i);
				Map<String, Object> map = new HashMap<String, Object>();
				for (Iterator<String> keys = row.keys(); keys.hasNext();) {
					String key = keys.next();
					// JSON null becomes an empty string, so adapters and click handlers can call
					// toString() on any value.
					map.put(key, row.isNull(key) ? "" : row.get(key));
				}
				list.add(map);
			}
		} catch (Exception e) {
			// Any failure, including a body that is not JSON or an HTTP error status thrown by
			// getInputStream, clears both again, so status reads 0 and info reads empty.
			Log.e(Common.TAG, "select " + accessURL + " failed: " + e);
			answer = new JSONObject();
			list = new ArrayList<Map<String, Object>>();
		}
	}

	/**
	 * Loads the next page: page 1 on the first call, then one more each call.
	 */
	public void updateData(PostData postData) {
		// Incremented before the call, so the first updateData posts p=1 and the second p=2.
		nextPage++;
		select(postData.add("p", String.valueOf(nextPage)));
	}

	/**
	 * Tells the observers that a new answer is in.
	 */
	public void update() {
		// setChanged is required because Observable's notifyObservers does nothing unless the
		// changed flag is set.
		setChanged();
		notifyObservers();
	}

	private void put(String key, Object value) {
		try {
			answer.put(key, value);
		} catch (Exception e) {
			Log.e(Common.TAG, e.toString());
		}
	}

	/**
	 * Missing fields fall back to defaults, 0 for numbers and "" for text, so after a failed call
	 * status and listRows both read 0.
	 */
	public int getStatus() {
		return answer.optInt("status", 0);
	}

	public String getInfo() {
		return answer.optString("info", "");
	}

	public List<Map<String, Object>> getList() {
		return list;
	}

	public int getCount() {
		return answer.optInt("count", 0);
	}

	public int getPage() {
		return answer.optInt("page", 0);
	}

	public int getListRows() {
		return answer.optInt("listRows", 0);
	}

	public String getIntro() {
		return answer.optString("intro", "");
	}

	public Object get(String key) {
		return answer.opt(key);
	}
}

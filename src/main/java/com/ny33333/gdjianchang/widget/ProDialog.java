/*
 * Builds a ProgressDialog carrying a data-loading message and returns it without showing it.
 */
package com.ny33333.gdjianchang.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class ProDialog {

	public static ProgressDialog setProgressDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("数据加载中..");
		return dialog;
	}
}

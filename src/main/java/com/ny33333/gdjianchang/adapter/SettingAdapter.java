/*
 * Binds Settings rows itself instead of through BaseSimpleAdapter's generic binding. holder[0]
 * gets the name and holder[1] the switch, so the to array must list the text view first and the
 * ToggleButton second.
 */
package com.ny33333.gdjianchang.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.List;
import java.util.Map;

/**
 * Settings rows: the name, and a switch that shows textOn/textOff and keeps its state in the
 * preference named by paramName. Rows without those texts have no switch.
 */
public class SettingAdapter extends BaseSimpleAdapter {
	private SharedPreferences sp;

	public SettingAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to, SharedPreferences sp) {
		super(context, data, resource, from, to);
		this.sp = sp;
	}

	@Override
	protected void bindView(int position, View view) {
		Map<String, ?> row = mData.get(position);
		View[] holder = (View[]) view.getTag();
		((TextView) holder[0]).setText(row.get("name").toString());
		ToggleButton toggle = (ToggleButton) holder[1];
		// An empty textOn marks a row without a switch; the switch is hidden and no preference is
		// read or attached.
		if ("".equals(row.get("textOn"))) {
			toggle.setVisibility(View.GONE);
			return;
		}
		final String paramName = row.get("paramName").toString();
		toggle.setTextOn(row.get("textOn").toString());
		toggle.setTextOff(row.get("textOff").toString());
		// The switch shows the stored preference, false when never set. setChecked runs before the
		// listener is attached, so showing the value writes nothing back. Each later flip is
		// committed at once, so isWIFI sees loadBigImg on the next check.
		toggle.setChecked(sp.getBoolean(paramName, false));
		toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				sp.edit().putBoolean(paramName, isChecked).commit();
			}
		});
	}
}

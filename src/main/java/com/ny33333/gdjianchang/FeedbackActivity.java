package com.ny33333.gdjianchang;

import com.ny33333.gdjianchang.common.Common;

/**
 * The server's feedback page, for the intent's cat_id when one is given.
 */
public class FeedbackActivity extends WebActivity {

	@Override
	protected void init() {
		String cat_id = getIntent().getStringExtra("cat_id");
		url = Common.getHostName() + "Feedback/index" + "/ukey/" + Common.getUkey(this)
				+ (cat_id == null ? "" : "/cat_id/" + cat_id)
				+ "/device_id/" + Common.getOpenUDID(this) + "/networktype/" + getNetworkType();
		super.init();
	}
}

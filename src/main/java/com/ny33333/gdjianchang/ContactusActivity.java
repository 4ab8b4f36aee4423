/*
 * Builds the contact page URL from the host plus ukey, device_id and networktype path segments,
 * setting url before super.init() runs.
 */
package com.ny33333.gdjianchang;

import com.ny33333.gdjianchang.common.Common;

/**
 * The server's contact page.
 */
public class ContactusActivity extends WebActivity {

	@Override
	protected void init() {
		url = Common.getHostName() + "Contactus/index" + "/ukey/" + Common.getUkey(this)
				+ "/device_id/" + Common.getOpenUDID(this) + "/networktype/" + getNetworkType();
		super.init();
	}
}

package com.igexin.slavesdk;

import android.content.Context;

/**
 * Stand-in for the push service SDK, which is not available here. It only lets the app start:
 * initialize remembers the context and nothing is ever pushed.
 */
public class MessageManager {
	private static final MessageManager instance = new MessageManager();
	private Context context;

	public static MessageManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		this.context = context;
	}
}

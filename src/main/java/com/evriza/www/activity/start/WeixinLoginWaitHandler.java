/*
 * Hides WeixinLoginActivity's loading overlay on any message. Only for code 1 does it start
 * activity.registerRunnable on a new thread, and other codes do nothing more.
 */
package com.evriza.www.activity.start;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class WeixinLoginWaitHandler extends Handler {
	final WeixinLoginActivity activity;

	WeixinLoginWaitHandler(WeixinLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 1:
			new Thread(activity.registerRunnable).start();
			break;

		default:
			break;
		}
	}

}

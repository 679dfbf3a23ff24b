/*
 * Reacts to initial data loading for WeixinCompleteMsgActivity. Code 2 builds the city dialog, and
 * any other code toasts a load failure.
 */
package com.evriza.www.activity.start;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evriza.www.util.ToastUtil2;

class WeixinCompleteInitHandler extends Handler {
	final WeixinCompleteMsgActivity activity;

	WeixinCompleteInitHandler(WeixinCompleteMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The overlay is hidden for every code, so a failure does not leave the screen covered.
		activity.loadingLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 2:
			activity.initCityDialog();
			break;

		default:
			ToastUtil2.showToast(activity.context, "初始化数据失败！请联网...");
			break;
		}
	}

}

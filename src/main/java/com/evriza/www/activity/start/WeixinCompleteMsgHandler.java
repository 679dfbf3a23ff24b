/*
 * Reacts to a result for WeixinCompleteMsgActivity. Code 1 starts activity.loginTask on a new
 * thread, and any other code toasts the text carried in msg.obj.
 */
package com.evriza.www.activity.start;

import android.os.Handler;
import android.os.Message;

import com.evriza.www.util.ToastUtil2;

class WeixinCompleteMsgHandler extends Handler {

	final WeixinCompleteMsgActivity activity;

	WeixinCompleteMsgHandler(WeixinCompleteMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// 登录task
			new Thread(activity.loginTask).start();
			break;

		default:
			ToastUtil2.showToast(activity.context, msg.obj.toString() + "");
			break;
		}
	}

}

/*
 * Receives the outcome of a RongIMClient connection for WeixinLoginActivity and only logs it under
 * a fixed tag. It records the user id on success, the incorrect-token case, or the numeric error
 * code.
 */
package com.evriza.www.activity.start;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class WeixinLoginConnectCallback extends RongIMClient.ConnectCallback {
	final WeixinLoginActivity activity;

	WeixinLoginConnectCallback(WeixinLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String userId) {
		Log.i("wjn", "weixin login");
		Log.i("wjn", "conn success");
		Log.i("wjn", "userId:" + userId);
	}

	@Override
	public void onTokenIncorrect() {
		Log.i("wjn", "conn onTokenIncorrect");
	}

	@Override
	public void onError(RongIMClient.ErrorCode errorCode) {
		Log.i("wjn", "conn error：" + errorCode.getValue());
	}

}

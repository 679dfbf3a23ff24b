/*
 * RongIM connection callback for the registration avatar step. All three outcomes only log under
 * the "devlog" tag. Unlike LoginConnectCallback, a rejected token does not start a token refresh.
 */
package com.evriza.www.activity.start;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class RegisterConnectCallback extends RongIMClient.ConnectCallback {

	final RegisterFourActivity activity;

	RegisterConnectCallback(RegisterFourActivity registerActivity) {
		activity = registerActivity;
	}

	@Override
	public void onSuccess(String userId) {
		Log.i("devlog", "register 4");
		Log.i("devlog", "conn success");
		Log.i("devlog", "userId:" +userId);
	}

	@Override
	public void onTokenIncorrect() {
		Log.i("devlog", "conn onTokenIncorrect");
	}

	@Override
	public void onError(RongIMClient.ErrorCode errorCode) {
		Log.i("devlog", "conn error：" + errorCode.getValue());
	}
	
}

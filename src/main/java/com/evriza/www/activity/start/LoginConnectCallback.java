/*
 * RongIM connection callback for the login screen. Success and errors are only logged. A rejected
 * token starts TokenRefreshTask, which logs in again to fetch a fresh token into
 * AppConfig.rongToken.
 */
package com.evriza.www.activity.start;

import android.util.Log;

import io.rong.imlib.RongIMClient;

/**
 * 融云连接回调
 * 
 */
class LoginConnectCallback extends RongIMClient.ConnectCallback {

	final LoginActivity activity;

	LoginConnectCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String userId) {
		Log.i("Callme.LoginActivity", "login activity");
		Log.i("Callme.LoginActivity", "conn success");
		Log.i("Callme.LoginActivity", "userId:" + userId);
	}

	@Override
	public void onTokenIncorrect() {
		Log.i("Callme.LoginActivity", "conn onTokenIncorrect");
		// The task gets this callback so it can reach activity.context. It runs on its own thread
		// because it makes a blocking network login.
		new Thread(new TokenRefreshTask(this)).start();
	}

	@Override
	public void onError(RongIMClient.ErrorCode errorCode) {
		Log.i("Callme.LoginActivity", "conn error：" + errorCode.getValue());
	}
}

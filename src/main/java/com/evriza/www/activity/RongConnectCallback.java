/*
 * Reacts to the RongIM connection result started by LoginTask. An incorrect token starts a
 * background re-login that stores a fresh token in AppConfig.rongToken, success asks
 * RongCloudEvent for the unread count, and errors are only logged.
 */
package com.evriza.www.activity;

import android.util.Log;

import com.evriza.www.IM.RongCloudEvent;

import io.rong.imlib.RongIMClient;

class RongConnectCallback extends RongIMClient.ConnectCallback{
	
	final WelcomeActivity.LoginTask loginTask;
	
	RongConnectCallback(WelcomeActivity.LoginTask loginTask){
		this.loginTask=loginTask;
	}

	@Override
	public void onTokenIncorrect() {
		Log.i("dbg", "conn onTokenIncorrect");
		Thread refreshTokenThread=new Thread(new TokenRefreshRunnable(this));
		refreshTokenThread.start();
	}

	@Override
	public void onSuccess(String id) {
		Log.i("dbg", "conn success");
		RongCloudEvent.getInstance(loginTask.welcomeActivity.context).getUnreadCount();
	}

	@Override
	public void onError(RongIMClient.ErrorCode ec) {
		Log.i("dbg", "conn error："+ec.getValue());
	}
}

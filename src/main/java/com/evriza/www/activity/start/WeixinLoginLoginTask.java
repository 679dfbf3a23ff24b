/*
 * Logs in on a worker thread for WeixinLoginActivity using only the checked user's union id, with
 * an empty user name and password and the fixed type and channel strings. The response is kept in
 * activity.userInfo. Its success code and event go to countdownHandler, and a null response posts
 * 0.
 */
package com.evriza.www.activity.start;

import android.os.Message;

import com.evriza.www.api.AccountApi;
import com.evriza.www.entity.AppConfig;

/**
 * login task
 */
class WeixinLoginLoginTask implements Runnable {

	final WeixinLoginActivity activity;

	WeixinLoginLoginTask(WeixinLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		String userName = "";
		String pwd = "";
		String unionId = activity.checkedUser.getUnionid();
		String type = "2";
		String channel = "1";
		activity.userInfo = AccountApi.login(userName, pwd, unionId, type,
				channel, activity.context);

		// The message comes from countdownHandler, so that handler's handleMessage receives the
		// result on its own thread.
		Message msg = activity.countdownHandler.obtainMessage();
		if (activity.userInfo != null) {

			// AppConfig is written only on success 1. The union id is kept in AppConfig.unionId
			// for the stored customer row.
			if (activity.userInfo.getSuccess() == 1) {
				AppConfig.uid = activity.userInfo.getAccount();
				AppConfig.ident = activity.userInfo.getIdent();
				AppConfig.nickname = activity.userInfo.getNick();
				AppConfig.avatar = activity.userInfo.getImg();
				AppConfig.sex = activity.userInfo.getSex();
				AppConfig.loginScore = activity.userInfo.getScore();
				AppConfig.unionId = activity.checkedUser.getUnionid();
				AppConfig.rongToken = activity.userInfo.getRytoken();
			}

			// Codes other than 1 are posted unchanged, and the receiving handler decides what to
			// show.
			msg.what = activity.userInfo.getSuccess();
			msg.obj = activity.userInfo.getEvent();
		} else {
			msg.what = 0;
		}
		msg.sendToTarget();
	}

}

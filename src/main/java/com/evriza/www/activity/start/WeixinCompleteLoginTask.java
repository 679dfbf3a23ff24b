/*
 * Logs in on a worker thread using only the union id of activity.wxUser, with an empty user name
 * and password and the fixed type and channel strings. On success 1 it copies the account details
 * into the static AppConfig fields before posting, so the handler reads filled values.
 */
package com.evriza.www.activity.start;

import android.os.Message;

import com.evriza.www.api.AccountApi;
import com.evriza.www.entity.AppConfig;

class WeixinCompleteLoginTask implements Runnable {
	final WeixinCompleteMsgActivity activity;

	WeixinCompleteLoginTask(WeixinCompleteMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String userName = "";
		String pwd = "";
		String unionId = activity.wxUser.getUnionid();
		String type = "2";
		String channel = "1";
		activity.userInfo = AccountApi.login(userName, pwd, unionId, type,
				channel, activity.context);

		Message msg = activity.dataHandler.obtainMessage();
		// A null response posts 0. Any other response posts its own code and event, but it touches
		// AppConfig only for 1.
		if (activity.userInfo != null) {
			if (activity.userInfo.getSuccess() == 1) {
				AppConfig.uid = activity.userInfo.getAccount();
				AppConfig.ident = activity.userInfo.getIdent();
				AppConfig.nickname = activity.userInfo.getNick();
				AppConfig.avatar = activity.userInfo.getImg();
				AppConfig.sex = activity.userInfo.getSex();
				AppConfig.rongToken = activity.userInfo.getRytoken();
				AppConfig.loginScore = activity.userInfo.getScore();
				AppConfig.unionId = activity.wxUser.getUnionid();
			}

			msg.what = activity.userInfo.getSuccess();
			msg.obj = activity.userInfo.getEvent();
		} else {
			msg.what = 0;
		}
		msg.sendToTarget();
	}

}

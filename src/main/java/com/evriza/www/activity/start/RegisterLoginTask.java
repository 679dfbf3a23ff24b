/*
 * Background login for WeChat registration, using the union id with empty account and password. On
 * success it copies the profile into AppConfig, including unionId and the RongIM token. It then
 * posts the success code and event text to loginHandler, which is RegisterLoginHandler.
 */
package com.evriza.www.activity.start;

import android.os.Message;

import com.evriza.www.api.AccountApi;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ImUser;

/**
 * 
 * 登录任务
 *
 */
class RegisterLoginTask implements Runnable{

	final RegisterFourActivity activity;
	RegisterLoginTask(RegisterFourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ImUser imuser = null;
		// activity.wxUser must be set before this runs, since its union id is read here and again
		// on success.
		imuser = AccountApi.login("", "",activity.wxUser.getUnionid(), "2", "1",activity. activityContext);
		Message msg = activity.loginHandler.obtainMessage();
		if (imuser != null) {
			if (imuser.getSuccess() == 1) {
				AppConfig.uid = imuser.getAccount();
				AppConfig.ident = imuser.getIdent();
				AppConfig.nickname = imuser.getNick();
				AppConfig.avatar = imuser.getImg();
				AppConfig.sex = imuser.getSex();
				AppConfig.loginScore = imuser.getScore();
				AppConfig.unionId = activity.wxUser.getUnionid();
				AppConfig.rongToken = imuser.getRytoken();
			}
			msg.what = imuser.getSuccess();
			msg.obj = imuser.getEvent();
		} else {
			// A null response becomes what 0, which RegisterLoginHandler ignores apart from
			// closing the dialog.
			msg.what = 0;
		}
		msg.sendToTarget();
	}
}

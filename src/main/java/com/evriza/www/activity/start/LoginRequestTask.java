/*
 * Background login. It reads the account and password fields, calls AccountApi.login and stores
 * the response in activity.userEntity along with the device id. On success it copies the profile
 * into AppConfig before posting the success code and event text to activity.handler. LoginHandler
 * reads these activity fields and AppConfig, so all of them are set before sendToTarget.
 */
package com.evriza.www.activity.start;

import android.os.Message;

import com.evriza.www.api.AccountApi;
import com.evriza.www.config.AppInfo;
import com.evriza.www.entity.AppConfig;

/**
 * 
 * 用户登录
 *
 */
class LoginRequestTask implements Runnable{
	final LoginActivity activity;

	 LoginRequestTask(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		
		activity.account = activity.accountEdit.getText().toString();
		String pwd = activity.pwdEdit.getText().toString();
		// This call passes empty strings and "1" for the other parameters. TokenRefreshTask passes
		// "0", and RegisterLoginTask passes a union id with "2".
		activity.userEntity = AccountApi.login(activity.account, pwd,"", "", "1",
				activity.context);
		activity.deviceId = AppInfo.deviceId;
		Message msg = activity.handler.obtainMessage();
		if (activity.userEntity != null) {
			// AppConfig is written only when success is 1, so a failed login leaves earlier values
			// in place.
			if (activity.userEntity.getSuccess() == 1) {
				AppConfig.password = activity.pwdEdit.getText().toString();
				AppConfig.uid = activity.userEntity.getAccount();
				AppConfig.ident = activity.userEntity.getIdent();
				AppConfig.nickname = activity.userEntity.getNick();
				AppConfig.avatar = activity.userEntity.getImg();
				AppConfig.sex = activity.userEntity.getSex();
				AppConfig.loginScore = activity.userEntity.getScore();
				AppConfig.rongToken = activity.userEntity.getRytoken();
			}
			// what carries the server's success code, so only 1 reaches LoginHandler's success
			// branch.
			msg.what = activity.userEntity.getSuccess();
			msg.obj = activity.userEntity.getEvent();
		} else {
			msg.what = 0;
		}
		msg.sendToTarget();
	}
}

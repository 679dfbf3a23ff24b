/*
 * Background password-recovery request. It sends the stored phone, the device id and the typed
 * code to AccountApi.findpwdTwo, and stores the returned ident in AppConfig. It then posts the
 * success code and event text to the activity's handler, which is FindPwdHandler.
 */
package com.evriza.www.activity.start;

import android.os.Message;

import com.evriza.www.api.AccountApi;
import com.evriza.www.config.AppInfo;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.UserProfile2;

/**
 * 
 * 找回密码请求
 *
 */
class FindPwdRequestTask implements Runnable {
	final FindPwdTwoActivity activity;

	FindPwdRequestTask(FindPwdTwoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		
		String ident = activity.phone;
		String imei = AppInfo.deviceId;
		// The typed code is also kept in activity.attach, so other code on the activity can read
		// what was sent.
		activity.attach = activity.codeEdit.getText().toString();
		UserProfile2 userProfile = AccountApi.findpwdTwo(ident, imei,
				activity.attach);
		Message msg = activity.handler.obtainMessage();
		// A null response becomes what 0, which FindPwdHandler treats in its default (failure)
		// branch.
		if (userProfile != null) {
			msg.what = userProfile.getSuccess();
			msg.obj = userProfile.getEvent();
			AppConfig.ident = userProfile.getIdent();
		} else {
			msg.what = 0;
		}
		msg.sendToTarget();
	}
}

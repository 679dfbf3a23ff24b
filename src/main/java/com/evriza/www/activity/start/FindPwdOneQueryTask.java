/*
 * Runs on a worker thread and asks AccountApi for a reset message to the typed phone. It stores
 * the phone and the returned attachment on FindPwdOneActivity, then posts the success code and
 * event to the activity's handler. When no response comes back, it posts 0.
 */
package com.evriza.www.activity.start;

import android.os.Message;

import com.evriza.www.api.AccountApi;
import com.evriza.www.entity.AttachedEntity;

/**
 * request a password reset verification message for the entered account
 */
class FindPwdOneQueryTask implements Runnable {

	final FindPwdOneActivity activity;

	FindPwdOneQueryTask(FindPwdOneActivity activity) {
		this.activity = activity;
	}


	@Override
	public void run() {
		activity.phone = activity.phoneEdit.getText().toString();
		AttachedEntity findpwd = AccountApi.findpwdOne(activity.phone);
		Message msg = activity.handler.obtainMessage();
		if (findpwd != null) {
			activity.attach = findpwd.getAttach();

			msg.what = findpwd.getSuccess();
			msg.obj = findpwd.getEvent();

		} else {
			msg.what = 0;
		}
		msg.sendToTarget();
	}

}

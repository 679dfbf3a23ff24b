/*
 * Re-requests the reset message on a worker thread for FindPwdTwoActivity's phone. It stores the
 * returned attachment in statusText and posts the shifted code to the handler.
 */
package com.evriza.www.activity.start;

import android.os.Message;

import com.evriza.www.api.AccountApi;
import com.evriza.www.entity.AttachedEntity;

/**
 * request to get verification code from server task
 */
class FindPwdTwoQueryTask implements Runnable {

	final FindPwdTwoActivity activity;

	FindPwdTwoQueryTask(FindPwdTwoActivity activity) {
		this.activity = activity;
	}


	@Override
	public void run() {
		AttachedEntity findpwd = AccountApi.findpwdOne(activity.phone);

		Message msg = activity.handler.obtainMessage();
		if (findpwd != null) {
			activity.statusText = findpwd.getAttach();

			// The offset shifts the server code, so success 1 arrives as 3 and failure 0 as 2. A
			// null response posts 0 with no offset.
			msg.what = findpwd.getSuccess() + 2;
			msg.obj = findpwd.getEvent();

		} else {
			msg.what = 0;
		}
		msg.sendToTarget();
	}

}

/*
 * Asks WeixinLoginApi on a worker thread to send a verification message to the phone typed on
 * WeixinLoginActivity. It posts the unshifted success code and event to checkHandler, or 0 when
 * there is no response.
 */
package com.evriza.www.activity.start;

import android.os.Message;

import com.evriza.www.api.WeixinLoginApi;
import com.evriza.www.config.AppInfo;
import com.evriza.www.entity.RegSendInfo;

class WeixinLoginSendPhoneTask implements Runnable {
	final WeixinLoginActivity activity;

	WeixinLoginSendPhoneTask(WeixinLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String phoneNum = activity.phoneEdit.getText().toString();
		String did = AppInfo.deviceId;
		String cid = AppInfo.channelId;
		// if channel tag is null? replace as device id
		if (cid == null || "".equals(cid)) {
			cid = did;
		}
		String ver = AppInfo.VERSION;
		RegSendInfo sendPhone = WeixinLoginApi.regSendPhone(phoneNum, did, cid,
				ver);

		Message msg = activity.checkHandler.obtainMessage();
		if (sendPhone != null) {
			msg.what = sendPhone.getSuccess();
			msg.obj = sendPhone.getEvent();
		} else {
			msg.what = 0;
		}
		msg.sendToTarget();
	}
}

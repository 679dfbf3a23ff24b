/*
 * Follows the same flow as the discharge request, but for the disturb setting: a worker thread
 * calls the server and posts code 1007 on success, or 1008 on a null or unsuccessful reply, with
 * the event text in obj when available.
 */
package com.evriza.www.activity.hall;

import android.os.Message;
import android.util.Log;

import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;

class DisturbRequestRunnable implements Runnable {
	final MainActivity activity;
	private final int disturbType;
	DisturbRequestRunnable(MainActivity mainActivity, int disturbType) {
		this.activity = mainActivity;
		this.disturbType = disturbType;
	}
	@Override
	public void run() {
		Message msg = new Message();
		ApiResult retVal = ServerApi.reqDisturb(disturbType);
		// A null reply still posts 1008, but with obj null, so statusChangeFail receives no event
		// text.
		if(retVal == null ||retVal.getSuccess() != 1) {
			if(retVal != null) {
				Log.i("Callme.MainActivity", "getSuccess()=" + retVal.getSuccess()
										+ " getEvent()=" + retVal.getEvent());
				msg.obj = retVal.getEvent();
			}
			msg.what = 1008;
			activity. handler.sendMessage(msg);
			return;
		}
		Log.i("Callme.MainActivity", "success=" + retVal.getSuccess()
								+ " event=" + retVal.getEvent());
		msg.what = 1007;
		msg.obj = retVal.getEvent();
		activity. handler.sendMessage(msg);
	}
}

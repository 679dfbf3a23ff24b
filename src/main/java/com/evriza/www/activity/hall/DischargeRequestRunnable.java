/*
 * Sends a discharge request of the given type on a worker thread and reports the outcome to the
 * activity's handler: code 1006 on success, 1008 otherwise, carrying the server's event text in
 * obj when a reply exists.
 */
package com.evriza.www.activity.hall;

import android.os.Message;
import android.util.Log;

import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;

class DischargeRequestRunnable implements Runnable {
	final MainActivity activity;
	private final int dischargeType;
	DischargeRequestRunnable(MainActivity mainActivity, int dischargeType) {
		this.activity = mainActivity;
		this.dischargeType = dischargeType;
	}
	@Override
	public void run() {
		Message msg = new Message();
		ApiResult retVal = ServerApi.reqDischarge(dischargeType);
		// Success means a non-null reply whose success field is exactly 1; a null reply yields
		// 1008 with obj left null.
		if(retVal == null||retVal.getSuccess()!=1) {
			if(retVal != null) {
				Log.i("Callme.MainActivity", "getSuccess()=" + retVal.getSuccess()
								+ " getEvent()=" + retVal.getEvent());
				msg.obj = retVal.getEvent();
			}
			msg.what = 1008;
			activity. handler.sendMessage(msg);
			return;
		}
		Log.i("Callme.MainActivity", "getSuccess()=" + retVal.getSuccess()
								+ " getEvent()=" + retVal.getEvent());
		msg.what = 1006;
		msg.obj = retVal.getEvent();
		activity. handler.sendMessage(msg);
	}
}

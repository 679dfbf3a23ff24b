/*
 * Queries the server for an app upgrade on a worker thread and hands any result to the activity's
 * handler, which routes code 1004 to checkVersion with the upgrade flag in arg1.
 */
package com.evriza.www.activity.hall;

import android.os.Message;

import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.UpdateInfo;

class AppUpgradeRunnable implements Runnable {
	final MainActivity activity;
	private final String versionName;
	private final String packageName;
	private final int upgradeFlag;
	AppUpgradeRunnable(MainActivity mainActivity, String versionName, String packageName, int flag) {
		this.activity = mainActivity;
		this.versionName = versionName;
		this.packageName = packageName;
		upgradeFlag = flag;
	}
	@Override
	public void run() {
		//向服务器请求更新
		UpdateInfo retVal = ServerApi.reqAppUpgrade(versionName, packageName);
		Message msg = new Message();
		// A null reply posts nothing, so the activity gets no callback.
		if(retVal != null) {
			msg.arg1 = upgradeFlag;
			msg.what =1004;
			msg.obj = retVal;
			activity. handler.sendMessage(msg);
		}
	}
}

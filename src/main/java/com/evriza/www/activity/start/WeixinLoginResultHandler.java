/*
 * Reacts to code 1 from the login. It replaces the stored customer row with the AppConfig values,
 * connects to RongIM, and opens MainActivity in a new task with the ident before closing
 * WeixinLoginActivity. Any other code is ignored.
 */
package com.evriza.www.activity.start;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;

class WeixinLoginResultHandler extends Handler {
	final WeixinLoginActivity activity;

	WeixinLoginResultHandler(WeixinLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			CustomerDao customerDao = new CustomerDao(activity.context);
			Intent intent = new Intent();

			// Deleting all customer rows before the insert leaves only the account just logged in
			// stored locally.
			customerDao.deleteAllCustomerData();
			customerDao.insertCustomerData(AppConfig.uid,
					"",
					AppConfig.ident,
					AppConfig.avatar,
					AppConfig.nickname,
					System.currentTimeMillis(),
					AppConfig.sex, AppConfig.rongToken,
					AppConfig.unionId
					);
			intent.putExtra("ident", AppConfig.ident);
			activity.connectRongIM();
			intent.setClass(activity.context, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			activity.finish();
		}
	}

}

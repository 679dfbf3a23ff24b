/*
 * Completes the login on the main thread after the login result arrives. On code 1 it connects to
 * RongIM, replaces the stored customer row with the AppConfig values and opens MainActivity with
 * the ident. Other codes only hide the overlay.
 */
package com.evriza.www.activity.start;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;

class WeixinCompleteLoginResultHandler extends Handler {
	final WeixinCompleteMsgActivity activity;

	WeixinCompleteLoginResultHandler(WeixinCompleteMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingLayout.setVisibility(View.GONE);
		if (msg.what == 1) {
			Log.i("wjn", "login comp");
			CustomerDao customerDao = new CustomerDao(activity.context);
			activity.connectRongIM();
			Intent intent = new Intent();
			// Deleting all rows first leaves the account just logged in as the only stored
			// customer. The current time stamps the new row.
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
			intent.setClass(activity.context, MainActivity.class);
			// FLAG_ACTIVITY_NEW_TASK starts MainActivity in a new task, and finish then closes
			// this screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			activity.finish();
		}
	}

}

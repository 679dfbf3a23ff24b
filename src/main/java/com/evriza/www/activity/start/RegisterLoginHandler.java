/*
 * Handles the result of RegisterLoginTask. The upload dialog is closed for every message. On what
 * 1 it replaces local customer data with AppConfig values, using an empty password and the union
 * id. It then connects to RongIM, opens MainActivity with the ident and finishes. Any other code
 * has no further handling.
 */
package com.evriza.www.activity.start;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.util.DialogUtils;

class RegisterLoginHandler extends Handler {

	final RegisterFourActivity activity;

	RegisterLoginHandler(RegisterFourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtils.cancelDialog(activity.uploadDialog);
		switch (msg.what) {
		// 登录成功
		case 1:
			CustomerDao dao = new CustomerDao(activity.activityContext);
			Intent intent = new Intent();
			// 更新本地数据库
			dao.deleteAllCustomerData();
			// The returned value is only logged; it does not affect the flow.
			long inserted = dao.insertCustomerData(AppConfig.uid, "",
					AppConfig.ident, AppConfig.avatar,
					AppConfig.nickname, System.currentTimeMillis(),
					AppConfig.sex, AppConfig.rongToken, AppConfig.unionId);
			Log.i("devlog", "insert: " + inserted);
			// This runs after RegisterLoginTask has stored the new rongToken in AppConfig, so the
			// connection uses the fresh token.
			activity.connectRongIM();
			intent.putExtra("ident", AppConfig.ident);
			intent.setClass(activity.activityContext, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
	}
}

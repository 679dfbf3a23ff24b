/*
 * Handles login results posted by LoginRequestTask, which must have filled activity.userEntity and
 * AppConfig before sending. It always closes the progress dialog. On what 1 it connects to RongIM
 * and sets three profile flags. If all three are true, it saves the account locally and opens
 * MainActivity; otherwise routeAfterLogin decides the target. On other codes it shows msg.obj if
 * that text is not empty.
 */
package com.evriza.www.activity.start;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil;

/**
 * 登录结果处理
 * 
 * 
 */
class LoginHandler extends Handler {

	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		DialogUtils.cancelDialog(activity.progressDialog);
		switch (msg.what) {
		case 1:
			activity.connectRongIM();
			CustomerDao dao = new CustomerDao(activity.context);
			Intent intent = new Intent();

			// Only the exact string "0" means no phone; any other value counts as having one.
			if (activity.userEntity.getIsmobile().equals("0")) {
				activity.hasPhone = false;
			} else {
				activity.hasPhone = true;
			}

			if (TextUtils.isEmpty(activity.userEntity.getChattopics())) {
				activity.hasChatTopics = false;
			} else {
				activity.hasChatTopics = true;
			}

			// As with ismobile, only "0" marks a missing header image.
			if (activity.userEntity.getHeaderpath().equals("0")) {
				activity.hasImage = false;
			} else {
				activity.hasImage = true;
			}

			// All three flags must be true for this branch. For example, an empty chattopics value
			// sends control to routeAfterLogin instead.
			if (activity.hasPhone && activity.hasChatTopics && activity.hasImage) {
				// 更新本地数据库
				dao.deleteAllCustomerData();
				// Existing customer rows are cleared before the current AppConfig values are
				// written, including the password and the current time. The last field is left
				// empty.
				dao.insertCustomerData(AppConfig.uid, AppConfig.password,
						AppConfig.ident, AppConfig.avatar,
						AppConfig.nickname, System.currentTimeMillis(),
						AppConfig.sex, AppConfig.rongToken, "");
				intent.setClass(activity.context, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("ident", AppConfig.ident);
				intent.putExtra("imei", activity.deviceId);
				activity.startActivity(intent);
				activity.finish();
			} else {
				// startActivity uses whatever routeAfterLogin put into the blank intent. Unlike
				// the other branch, the login activity is not finished here.
				activity.routeAfterLogin(intent);
				activity.startActivity(intent);
			}
			break;

		default:
			// 失败
			String result = (String) msg.obj;
			// A null or empty message shows nothing, e.g. the what 0 sent for a null response.
			if (!TextUtils.isEmpty(result)) {
				ToastUtil.showToast(activity.context, result);
			}

			break;
		}

	}

}

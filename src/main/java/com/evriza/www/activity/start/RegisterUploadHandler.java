/*
 * Handles avatar upload results for registration. Every message closes the upload dialog and hides
 * the loading layout. On what 1 with isImage false, it saves the account locally, connects to
 * RongIM, opens MainActivity and finishes. With isImage true, success or an empty-text failure
 * both start activity.connectTask on a new thread. A failure that has text only shows that text.
 */
package com.evriza.www.activity.start;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil;

class RegisterUploadHandler extends Handler {

	final RegisterFourActivity activity;

	RegisterUploadHandler(RegisterFourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		DialogUtils.cancelDialog(activity.uploadDialog);
		activity.loadingLayout.setVisibility(View.GONE);
		// The intent is built for every message but used only in the success path where isImage is
		// false.
		Intent intent = new Intent();
		switch (msg.what) {
		case 1:

			ToastUtil.showToast(activity.activityContext, "上传成功！头像请等待管理员审核");
			// isImage false matches the plain avatar-upload path in RegisterAvatarUploadTask; this
			// branch then completes the login itself.
			if (!activity.isImage) {
				CustomerDao dao = new CustomerDao(activity.activityContext);
				dao.deleteAllCustomerData();
				dao.insertCustomerData(AppConfig.uid, AppConfig.password,
						AppConfig.ident, AppConfig.avatar,
						AppConfig.nickname, System.currentTimeMillis(),
						AppConfig.sex, AppConfig.rongToken, "");
				activity.connectRongIM();
				intent.setClass(activity.activityContext, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				activity.finish();
			} else {
				new Thread(activity.connectTask).start();
			}
			break;

		default:
			// 失败
			String result = (String) msg.obj;
			if (!TextUtils.isEmpty(result)) {
				ToastUtil.showToast(activity.activityContext, result);
			} else {
				// For example, a null obj with isImage true does not show an error; registration
				// continues through connectTask.
				if (!activity.isImage) {
					ToastUtil.showToast(activity.activityContext, "上传失败！");
				} else {
					new Thread(activity.connectTask).start();
				}
			}
			break;
		}
	}
}

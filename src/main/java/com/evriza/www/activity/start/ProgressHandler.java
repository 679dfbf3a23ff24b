package com.evriza.www.activity.start;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.evriza.www.util.ToastUtil2;

/**
 * Result of the WeChat registration upload (RegisterAvatarUploadTask): 1 logs in by unionid,
 * anything else shows the event text.
 */
class ProgressHandler extends Handler {

	final RegisterFourActivity activity;

	ProgressHandler(RegisterFourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			new Thread(activity.task).start();
		} else {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.autoRefresh = true;
			String event = (String) msg.obj;
			ToastUtil2.showToast(activity.activityContext, TextUtils.isEmpty(event) ? "上传失败！" : event);
		}
	}
}

/*
 * Shows an upload result as a toast. Message 1 means success; any other code shows the text in
 * msg.obj, or a generic failure when that text is null or empty.
 */
package com.evriza.www.person.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.util.ToastUtil2;

class PhotoUploadHandler extends Handler {
	final PersonPhotoActivity activity;

	PhotoUploadHandler(PersonPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // success
			ToastUtil2.showToast(activity.context, "上传成功！");
			break;
		default: // fail
			String event = (String) msg.obj;
			if (!TextUtils.isEmpty(event)) {
				ToastUtil2.showToast(activity.context, event);
			} else {
				ToastUtil2.showToast(activity.context, "失败！");
			}
			break;
		}
	}
}

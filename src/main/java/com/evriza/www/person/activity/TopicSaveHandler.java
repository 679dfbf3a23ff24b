/*
 * Handles the reply to saving the selected topics. It always closes the progress dialog first. On
 * success it picks one of three exits from isChatTopic and showImage; on failure it toasts the
 * server's event text or a generic message.
 */
package com.evriza.www.person.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.activity.start.RegisterFourActivity;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;

class TopicSaveHandler extends Handler {
	final PersonInfoTopicActivity activity;

	TopicSaveHandler(PersonInfoTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Intent intent = new Intent();
		DialogUtils.cancelDialog(activity.progressDialog);
		switch (msg.what) {
		case 1: // edit success
			ToastUtil2.showToast(activity.context, "成功！");
			// Not a chat topic and showImage set: the local customer table is rebuilt from
			// AppConfig, and MainActivity opens in a new task while this screen finishes.
			if (!activity.isChatTopic && activity.showImage) {
				CustomerDao dao = new CustomerDao(activity.context);
				// All customer rows are deleted before the single insert. The row keeps the
				// password and gets the current time.
				dao.deleteAllCustomerData();
				dao.insertCustomerData(AppConfig.uid, AppConfig.password, AppConfig.ident, AppConfig.avatar,
						AppConfig.nickname, System.currentTimeMillis(), AppConfig.sex, AppConfig.rongToken,
						AppConfig.unionId);
				intent.setClass(activity.context, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("ident", AppConfig.ident);
				activity.startActivity(intent);
				activity.finish(); // 关闭此activity
			} else if (!activity.showImage) {
				intent.setClass(activity.context, RegisterFourActivity.class);
				intent.putExtra("is_img", activity.showImage);
				activity.startActivity(intent);
			} else {
				intent.putExtra("key_topic", activity.topicNames);
				intent.putExtra("key_topicId", activity.topicIds);
				activity.setResult(3, intent);
				activity.finish();
			}
			break;
		default: // edit fail
			String event = (String) msg.obj;
			if (!TextUtils.isEmpty(event)) {
				ToastUtil2.showToast(activity.context, event);
			} else {
				ToastUtil2.showToast(activity.context, "修改失败！");
			}
			break;
		}
	}
}

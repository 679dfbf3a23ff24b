/*
 * Main-thread handler for loading a profile in FriendPersonActivity. Code 1 ends the list refresh
 * and binds the loaded profile, code 2 reports that the network is down, and code 3 logs the user
 * out. The loading view is hidden for every code, including codes that match no case.
 */
package com.evriza.www.activity.callmefriend;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evriza.www.activity.start.LoginActivity;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.ToastUtil2;

/**
 * 获取用户资料消息处理器
 */
class PersonMessageHandler extends Handler {

	final FriendPersonActivity activity;

	PersonMessageHandler(FriendPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingLayout.setVisibility(View.GONE);
		switch (msg.what) {
		// 获取用户资料成功
		case 1:
			activity.detailListView.stopRefresh();
			// Both branches bind the data; a pending refresh only has its refreshing flag reset
			// first.
			if (activity.refreshing) {
				activity.refreshing = false;
				activity.bindUserData();
			} else {
				activity.bindUserData();
			}
			break;
		// 网络访问失败
		case 2:
			ToastUtil2.showToast(activity.context, "网络不通哦");
			break;
		// Shows the server text from obj, opens LoginActivity, deletes stored customer data,
		// resets uid to "0" and ident to empty, then closes this activity and the one registered
		// as Callme.MainActivity.
		case 3:
			Toast.makeText(activity.context, msg.obj.toString(), Toast.LENGTH_LONG).show();
			Intent intent = new Intent(activity.context, LoginActivity.class);
			activity.startActivity(intent);
			new CustomerDao(activity.context).deleteAllCustomerData();
			AppConfig.uid = "0";
			AppConfig.ident = "";
			activity.finish();
			ActivityCollector.finish("Callme.MainActivity");
			break;
		}
	}
}

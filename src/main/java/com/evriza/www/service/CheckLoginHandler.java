/*
 * Runs on the thread that built it (the service's field initializer) and turns the code that
 * LoginTask sends into follow-up actions on the owning CheckLoginService. Code 1 announces
 * success, stops the service through its own stop broadcast and connects to RongIM. Code 0 deletes
 * the stored customer data, resets the global uid and ident, and opens the login screen.
 */
package com.evriza.www.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evriza.www.activity.start.LoginActivity;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.util.ToastUtil2;

class CheckLoginHandler extends Handler {

	final CheckLoginService service;

	CheckLoginHandler(CheckLoginService checkLoginService) {
		super();
		this.service = checkLoginService;
	}

	@Override
	public void handleMessage(Message msg) {
		Intent intent = new Intent();
		switch (msg.what) {
			case CheckLoginService.MSG_OK:
				Intent intentLoginOk = new Intent(CheckLoginService.ACTION_CHECK_USER);//发布登录成功消息
				intentLoginOk.putExtra("downUser", 2);
				service.sendBroadcast(intentLoginOk);
				intent.setAction(CheckLoginService.ACTION_CHECK_LOGIN);//登录成功后停止验证服务
				intent.putExtra("stopService", 1);
				service.sendBroadcast(intent);
				service.loginToRongCloud();
				break;
			// Code 0 is the account-error result; MSG_FAILED (2) and any other code fall to
			// default and do nothing, so the service keeps running with no stop broadcast.
			case 0:
				service.customerDao.deleteAllCustomerData();
				AppConfig.uid = "0";
				AppConfig.ident = "";
				ToastUtil2.showToast(service.context, "账户异常");
				intent.setAction(CheckLoginService.ACTION_CHECK_LOGIN);//停止服务
				intent.putExtra("stopService", 1);
				service.sendBroadcast(intent);
				Intent mainIntent = new Intent(service.getApplicationContext(),
						LoginActivity.class);
				// NEW_TASK is required here because the activity is started from a service
				// context, not from an activity.
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				service.startActivity(mainIntent);
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}

/*
 * Lets the push library process a notification message as usual, then posts a
 * NotificationDisplayRunnable to the app context's main looper, where the order fields are stored
 * and any UI is started.
 */
package com.evriza.www.activity;

import android.content.Context;
import android.os.Handler;

import com.umeng.message.UmengMessageHandler;

class CallMeMessageHandler extends UmengMessageHandler {
	
	final CallMeApp app;
	
	CallMeMessageHandler(CallMeApp app){
		this.app=app;
	}
	
	@Override
	public void dealWithNotificationMessage(Context context, com.umeng.message.entity.UMessage msg) {
		super.dealWithNotificationMessage(context, msg);
		Handler nHandler = new Handler(CallMeApp.appContext.getMainLooper());
		NotificationDisplayRunnable notificationDisplayRunnable = new NotificationDisplayRunnable(this, msg);
		nHandler.post(notificationDisplayRunnable);
	}
	
}

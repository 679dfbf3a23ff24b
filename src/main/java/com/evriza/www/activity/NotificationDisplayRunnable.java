/*
 * Runs on the main looper for each received push message. Messages that carry an orderId have
 * their order fields copied into the shared CallMeApp fields and persisted through UmengDao; the
 * app's running state then decides whether a toast appears or AnswerCallActivity opens with the
 * caller's details.
 */
package com.evriza.www.activity;

import android.content.Intent;
import android.util.Log;

import com.evriza.www.dao.UmengDao;
import com.evriza.www.util.ToastUtil2;

class NotificationDisplayRunnable implements Runnable{
	
	final CallMeMessageHandler handler;
	private final com.umeng.message.entity.UMessage msg;
	
	NotificationDisplayRunnable(CallMeMessageHandler handler,com.umeng.message.entity.UMessage msg){
		this.handler=handler;
		this.msg=msg;
	}
	
	@Override
	public void run() {
		// A message without an orderId is ignored entirely: nothing is stored or shown.
		if (msg.extra.get("orderId")==null) {
			return;
		}
		handler.app.orderId = msg.extra.get("orderId");
		handler.app.type = msg.extra.get("type");
		handler.app.mode = msg.extra.get("mode");
		handler.app.fromMeterNo = msg.extra.get("fromMeterNo");
		handler.app.nick= msg.extra.get("nick");
		handler.app.headImg= msg.extra.get("headimg");
		UmengDao umengDao = new UmengDao(CallMeApp.appContext);
		// Mode "2" is stored as "1" and every other mode as "0".
		if(handler.app.mode.equals("2")){
			umengDao.setUmengValue("1");
		}else{
			umengDao.setUmengValue("0");
		}
		// The persisted copies are written whether or not the app is running.
		umengDao.setUmengorderId(handler.app.orderId);
		umengDao.setUmengFromNum(handler.app.fromMeterNo);
		umengDao.setUmengNick(handler.app.nick);
		umengDao.setUmengHeadImg(handler.app.headImg);
		Log.i("dbg", "isBackground: "+ToastUtil2.isRunningApp(CallMeApp.appContext));
		// Only while isRunningApp is true: mode "1" toasts msg.text, and any other mode opens
		// AnswerCallActivity. Otherwise only the stored values remain.
		if(ToastUtil2.isRunningApp(CallMeApp.appContext)){
			if(handler.app.mode.equals("1")){
				ToastUtil2.showToast(CallMeApp.appContext, msg.text);
			}else{
				Intent intent = new Intent(CallMeApp.appContext, AnswerCallActivity.class);
				intent.putExtra("content", msg.text);
				intent.putExtra("orderId", handler.app.orderId);
				intent.putExtra("fromMeterNo", handler.app.fromMeterNo);
				intent.putExtra("nick", handler.app.nick);
				intent.putExtra("head_img", handler.app.headImg);
				// FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application
				// object rather than an activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				handler.app.startActivity(intent);
			}
		}
	}
}

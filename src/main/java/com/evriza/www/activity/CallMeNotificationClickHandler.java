/*
 * Copies the order fields of a push notification's extras (orderId, type, mode, fromMeterNo, nick,
 * headimg) into the shared CallMeApp fields for each of the three click actions handled here.
 * Other code can then read the current order from the app object.
 */
package com.evriza.www.activity;

import android.content.Context;
import android.util.Log;

import com.umeng.message.UmengNotificationClickHandler;

class CallMeNotificationClickHandler extends UmengNotificationClickHandler{
	
	final CallMeApp app;
	
	CallMeNotificationClickHandler(CallMeApp app){
		this.app=app;
	}
	
	@Override
	public void dealWithCustomAction(Context context, com.umeng.message.entity.UMessage msg) {
		super.dealWithCustomAction(context, msg);
		// A key missing from the extras leaves the matching field null.
		app.orderId = msg.extra.get("orderId");
		app.type = msg.extra.get("type");
		app.mode = msg.extra.get("mode");
		app.fromMeterNo = msg.extra.get("fromMeterNo");
		app.nick= msg.extra.get("nick");
		app.headImg= msg.extra.get("headimg");
		Log.i("dbg", "dealWithCustomAction:"+app.orderId);
	}
	
	@Override
	public void openActivity(Context context, com.umeng.message.entity.UMessage msg) {
		// Here the fields are set before the super call, so they are already in place when it
		// opens anything; the other two callbacks call super first.
		app.orderId = msg.extra.get("orderId");
		app.type = msg.extra.get("type");
		app.mode = msg.extra.get("mode");
		app.fromMeterNo = msg.extra.get("fromMeterNo");
		app.nick= msg.extra.get("nick");
		app.headImg= msg.extra.get("headimg");
		Log.i("dbg", "openActivity:"+app.orderId+","+msg.text);
		super.openActivity(context, msg);
	}

	@Override
	public void launchApp(Context context, com.umeng.message.entity.UMessage msg) {
		super.launchApp(context, msg);
		app.orderId = msg.extra.get("orderId");
		app.type = msg.extra.get("type");
		app.mode = msg.extra.get("mode");
		app.fromMeterNo = msg.extra.get("fromMeterNo");
		app.nick= msg.extra.get("nick");
		app.headImg= msg.extra.get("headimg");
		Log.i("dbg", "launchApp:"+app.orderId);
	}
}

package com.evriza.www.activity;

import android.content.Context;
import android.util.Log;

import com.umeng.message.UmengNotificationClickHandler;

/**
 * Every click action copies the push extras orderId, type, mode, fromMeterNo, nick and headimg
 * into CallMeApp fields. The keys are case-sensitive as written.
 */
class CallMeNotificationClickHandler extends UmengNotificationClickHandler{
	
	final CallMeApp app;
	
	CallMeNotificationClickHandler(CallMeApp app){
		this.app=app;
	}
	
	@Override
	public void dealWithCustomAction(Context context, com.umeng.message.a.a_2 msg) {
		super.dealWithCustomAction(context, msg);
		app.orderId = msg.B.get("orderId");
		app.type = msg.B.get("type");
		app.mode = msg.B.get("mode");
		app.fromMeterNo = msg.B.get("fromMeterNo");
		app.nick= msg.B.get("nick");
		app.headImg= msg.B.get("headimg");
		Log.i("dbg", "dealWithCustomAction:"+app.orderId);
	}
	
	@Override
	public void openActivity(Context context, com.umeng.message.a.a_2 msg) {
		// The fields are set before super opens the activity, so they are already filled when it
		// starts.
		app.orderId = msg.B.get("orderId");
		app.type = msg.B.get("type");
		app.mode = msg.B.get("mode");
		app.fromMeterNo = msg.B.get("fromMeterNo");
		app.nick= msg.B.get("nick");
		app.headImg= msg.B.get("headimg");
		Log.i("dbg", "openActivity:"+app.orderId+","+msg.o);
		super.openActivity(context, msg);
	}

	@Override
	public void launchApp(Context context, com.umeng.message.a.a_2 msg) {
		super.launchApp(context, msg);
		app.orderId = msg.B.get("orderId");
		app.type = msg.B.get("type");
		app.mode = msg.B.get("mode");
		app.fromMeterNo = msg.B.get("fromMeterNo");
		app.nick= msg.B.get("nick");
		app.headImg= msg.B.get("headimg");
		Log.i("dbg", "launchApp:"+app.orderId);
	}
}

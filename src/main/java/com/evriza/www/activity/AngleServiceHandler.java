/*
 * Turns the topic loader's result code into UI work on this handler's thread; codes other than 1
 * and 2 are ignored.
 */
package com.evriza.www.activity;

import android.os.Handler;
import android.os.Message;

import com.evriza.www.util.ToastUtil2;

class AngleServiceHandler extends Handler{
	
	final AngleSeviceActivity activity;
	
	AngleServiceHandler(AngleSeviceActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				activity.initViews();
				break;
			// Code 2 is sent when the topic request returned null.
			case 2:
				ToastUtil2.showToast(activity.context, "网络不给力哦");
				break;
		}
	}
}

/*
 * Main-thread receiver for the location upload result: code 1, the server's success value, is only
 * logged, and any other code is ignored.
 */
package com.evriza.www.activity.hall;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class MeetListHandler extends Handler{
	final MeetListFragment fragment;

	MeetListHandler(MeetListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			Log.i(fragment.logTag, "上传了位置 " + "成功了 ");
			break;
		}
	}
}

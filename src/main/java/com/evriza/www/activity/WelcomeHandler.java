/*
 * Drives WelcomeActivity's startup sequence on the main thread: 1001 picks the first screen, 1
 * starts LoginTask and arms a 3-second fallback, and 1002 opens MainActivity and closes the
 * splash.
 */
package com.evriza.www.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evriza.www.activity.hall.MainActivity;

class WelcomeHandler extends Handler{
	
	final WelcomeActivity activity;
	
	WelcomeHandler(WelcomeActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001://splashMessage
			activity.routeToFirstScreen();
			break;
		case 1:
			// The fallback is queued before the task starts, so LoginTask's onPostExecute can
			// always find and cancel it.
			activity.handler.sendEmptyMessageDelayed(1002, 3000);
			WelcomeActivity.LoginTask loginTask=activity.new LoginTask();
			loginTask.execute();
			break;
		case 1002://enterMainMessage
			Intent intent=new Intent(activity.context, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
	}
}

/*
 * Fetches topic data off the main thread into the activity's topics field, then signals the
 * activity handler with what 1 when data came back and what 2 when it is null.
 */
package com.evriza.www.activity;

import android.os.Bundle;
import android.os.Message;

import com.evriza.www.api.TopicApi;

class AngleServiceLoadThread extends Thread{
	
	final AngleSeviceActivity activity;
	
	AngleServiceLoadThread(AngleSeviceActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void run() {
		activity.topics=TopicApi.reqAngleServiceData();
		Bundle data=new Bundle();
		Message message=activity.handler.obtainMessage();
		message.setData(data);
		if (activity.topics == null) {
			message.what = 2;
		} else {
			message.what = 1;
		}
		message.sendToTarget();
	}
}

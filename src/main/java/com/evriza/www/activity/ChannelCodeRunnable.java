/*
 * When run, stores the channel code read for the activity's context in the static AppInfo.VERSION
 * field.
 */
package com.evriza.www.activity;

import com.evriza.www.config.AppInfo;

class ChannelCodeRunnable implements Runnable{
	
	final InitialActivity activity;
	
	ChannelCodeRunnable(InitialActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void run() {
		AppInfo.VERSION = InitialActivity.getChannelCode(activity.context);
	}
}

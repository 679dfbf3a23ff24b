/*
 * Calls ActivityCollector.finishAllActivity; ViewUrlFinisher posts it so it runs on the activity
 * handler's thread.
 */
package com.evriza.www.activity;

import com.evriza.www.util.ActivityCollector;

class FinishAllRunnable implements Runnable{
	
	final ViewUrlFinisher finisher;
	
	FinishAllRunnable(ViewUrlFinisher finisher){
		this.finisher=finisher;
	}
	
	@Override
	public void run() {
		ActivityCollector.finishAllActivity();
	}
}

/*
 * Click listener that quits the app by calling LogoutActivity.appExit.
 */
package com.evriza.www.activity.start;

import android.view.View;

/**
 * 退出APP
 * 
 * 
 */
class LogoutBackExitListener implements View.OnClickListener {

	final LogoutActivity activity;

	LogoutBackExitListener(LogoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.appExit();
	}
}

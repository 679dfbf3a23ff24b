/*
 * Click listener that calls LogoutActivity.appExit to leave the app.
 */
package com.evriza.www.activity.start;

import android.view.View;

/**
 * 退出APP
 * 
 *
 */
class LogoutExitListener implements View.OnClickListener {

	final LogoutActivity activity;

	LogoutExitListener(LogoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.appExit();
	}

}

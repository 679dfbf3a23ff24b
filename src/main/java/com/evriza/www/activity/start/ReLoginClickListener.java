/*
 * Click listener that forwards taps to LogoutActivity.reLogin.
 */
package com.evriza.www.activity.start;

import android.view.View;

/**
 * 重新登录
 * 
 * 
 */
class ReLoginClickListener implements View.OnClickListener {

	final LogoutActivity activity;

	ReLoginClickListener(LogoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.reLogin();
	}

}

/*
 * Forwards any click on its view to FindPwdTwoActivity.resendCode, no matter which view it is.
 */
package com.evriza.www.activity.start;

import android.view.View;

class FindPwdTwoClickListener implements View.OnClickListener {
	final FindPwdTwoActivity activity;

	FindPwdTwoClickListener(FindPwdTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.resendCode();
	}
}

/*
 * Countdown timer for the password-recovery screen. Each tick writes the whole seconds left onto
 * the activity's resend button. When time runs out it restores the button label, enables the
 * button and attaches the activity's clickListener again.
 */
package com.evriza.www.activity.start;

import android.os.CountDownTimer;

class FindPwdCountDownTimer2 extends CountDownTimer {
	final FindPwdTwoActivity activity;

	FindPwdCountDownTimer2(FindPwdTwoActivity activity,
			long millisUntilFinished, long interval) {
		super(millisUntilFinished, interval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 99500 ms remaining shows as 99.
		activity.resendButton.setText("(" + millisUntilFinished / 1000
				+ ")重新获取");
	}

	@Override
	public void onFinish() {
		activity.resendButton.setText("获取验证码");
		activity.resendButton.setEnabled(true);
		activity.resendButton.setOnClickListener(activity.clickListener);
	}
}

/*
 * Countdown started by FindPwdHandler after a code is sent. It shows the whole seconds left on the
 * resend button. When done, it restores the label, enables the button and attaches the activity's
 * clickListener again, reaching the activity through the handler.
 */
package com.evriza.www.activity.start;

import android.os.CountDownTimer;

class VerifyCodeTimer extends CountDownTimer {
	final FindPwdHandler handler;

	VerifyCodeTimer(FindPwdHandler findPwdHandler, long millisUntilFinished,
			long interval) {
		super(millisUntilFinished, interval);
		handler = findPwdHandler;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 45999 ms remaining shows as 45.
		handler.activity.resendButton.setText("(" + millisUntilFinished / 1000
				+ ")重新获取");
	}

	@Override
	public void onFinish() {
		handler.activity.resendButton.setText("获取验证码");
		handler.activity.resendButton.setEnabled(true);
		handler.activity.resendButton
				.setOnClickListener(handler.activity.clickListener);
	}
}

/*
 * Drives FindPwdActivity's resend button while a code is pending. Each tick greys it and shows the
 * whole seconds left, and the finish restores the white colour, the send label and the enabled
 * state.
 */
package com.evriza.www.activity.start;

import android.os.CountDownTimer;

import com.evriza.jm.R;

class FindPwdCountDownTimer extends CountDownTimer {
	final FindPwdActivity activity;

	FindPwdCountDownTimer(FindPwdActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.resendButton.setTextColor(activity.getResources().getColor(R.color.codegray));
		// Integer division drops the remainder, so 59999 ms left shows as 59 seconds.
		activity.resendButton.setText("重新获取(" + millisUntilFinished / 1000 + "秒)");
	}

	@Override
	public void onFinish() {
		activity.resendButton.setTextColor(activity.getResources().getColor(R.color.white));
		activity.resendButton.setText("发送验证码");
		activity.resendButton.setEnabled(true);
	}
}

/*
 * Shows the seconds left on RegisterTwoActivity's resend button while a code is pending. At the
 * end it restores the label, enables the button and sets the click listener again.
 */
package com.evriza.www.activity.start;

import android.os.CountDownTimer;

class RegisterTwoCountDownTimer extends CountDownTimer {

    final RegisterTwoActivity activity;

    RegisterTwoCountDownTimer(RegisterTwoActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 按钮显示倒计时
        activity.resendButton.setText("(" + millisUntilFinished / 1000
                + ")重新获取");
    }

    @Override
    public void onFinish() {
        // 还原按钮，开启onclick
        activity.resendButton.setText("获取验证码");
        activity.resendButton.setEnabled(true);
        // With the listener attached again, clicks reach requestVerifyCode once more through
        // clickListener.
        activity.resendButton.setOnClickListener(activity.clickListener);
    }
}

/*
 * Handles the answer to a send-code request on FindPwdActivity. Code 1 disables the resend button
 * and starts codeTimer, and any other code toasts the server event or a fallback.
 */
package com.evriza.www.activity.start;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;

class FindPwdSendHandler extends Handler {
	final FindPwdActivity activity;

	@Override
	public void handleMessage(Message msg) {
		DialogUtils.cancelDialog(activity.loadingDialog);
		switch (msg.what) {
		case 1:
			ToastUtil2.showToast(activity.context, "验证短信已发送至您的手机");
			// The button stays disabled until the timer's onFinish enables it again, which blocks
			// repeat requests during the countdown.
			activity.resendButton.setEnabled(false);
			activity.codeTimer.start();
			break;
		default:
			String event = (String) msg.obj;
			if (!TextUtils.isEmpty(event)) {
				ToastUtil2.showToast(activity.context, event);
			} else {
				ToastUtil2.showToast(activity.context, "失败！");
			}
			break;
		}
	}

	FindPwdSendHandler(FindPwdActivity activity) {
		this.activity = activity;
	}

}

/*
 * Handles password-recovery results on the main thread, where FindPwdRequestTask posts them. Every
 * message first closes the loading dialog. When what is 3, it shows a code-sent toast and starts a
 * VerifyCodeTimer of about 100 seconds on the resend button. When what is 1, it shows a success
 * toast and opens LoginActivity. Any other value shows msg.obj as text, or a generic failure toast
 * if that text is empty.
 */
package com.evriza.www.activity.start;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.jm.R;
import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil;

/**
 * 
 * 找回密码
 *
 */
class FindPwdHandler extends Handler {
	final FindPwdTwoActivity activity;

	FindPwdHandler(FindPwdTwoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// The dialog is cancelled before the switch so it closes on every outcome, including
		// failures.
		DialogUtils.cancelDialog(activity.loadingDialog);
		switch (msg.what) {
		case 3:// 获取验证码的结果。

			ToastUtil.showToast(activity.context, R.string.vcode_sended);

			// 100000 ms total with 1000 ms ticks: the button label updates once a second for
			// roughly 100 seconds.
			VerifyCodeTimer timer = new VerifyCodeTimer(this, 100000, 1000);
			timer.start();
			break;
		case 1:

			ToastUtil.showToast(activity.context, "密码已发送至您的手机，请耐心等待，请重新登录！");

			Intent intent = new Intent();
			intent.setClass(activity.context, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			break;

		default:
			// obj must be a String or null, otherwise the cast throws. A null response from
			// FindPwdRequestTask arrives here as what 0 with no obj, which gives the generic
			// toast.
			String msgStr = (String) msg.obj;
			if (!TextUtils.isEmpty(msgStr)) {
				ToastUtil.showToast(activity.context, msgStr);
			} else {
				ToastUtil.showToast(activity.context, "失败！");
			}
			break;
		}
	}
}

/*
 * Handles send-code and validation results for WeixinLoginActivity on the main thread. Code 1
 * starts the resend countdown. Code 3 routes the checked user onward: new users and incomplete
 * profiles go to WeixinCompleteMsgActivity, users with no head image go to RegisterFourActivity,
 * and the rest are registered through WxRegisterTask. Other codes toast the server event or a
 * fallback.
 */
package com.evriza.www.activity.start;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;

class WeixinLoginValidateHandler extends Handler {
	final WeixinLoginActivity activity;

	@Override
	public void handleMessage(Message msg) {
		DialogUtils.cancelDialog(activity.loadingDialog);
		activity.loadingLayout.setVisibility(View.GONE);
		// The password and phone are read again and trimmed on every message, so the extras below
		// carry the current input.
		activity.password = activity.pwdEdit.getText().toString().trim();
		activity.mobile = activity.phoneEdit.getText().toString().trim();
		switch (msg.what) {
		case 1:
			ToastUtil2.showToast(activity.context, "验证短信已发送至您的手机");
			// The button stays disabled until countDownTimer's onFinish enables it again.
			activity.resendButton.setEnabled(false);
			activity.countDownTimer.start();
			break;
		case 3:
			// A value of "1" sends a new user straight to completing the profile, carrying the
			// typed phone, password, code and the user object.
			if (activity.checkedUser.getIsnewuser().equals("1")) {
				// new user
				Intent i = new Intent(activity.context,
						WeixinCompleteMsgActivity.class);
				i.putExtra("mobile", activity.mobile);
				i.putExtra("pass", activity.password);
				i.putExtra("vcode", activity.code);
				i.putExtra("wxUser", activity.checkedUser);
				activity.startActivity(i);
				activity.finish();
			} else {
				// 是否完善信息
				if (activity.isProfileIncomplete()) {
					Intent i = new Intent(activity.context, WeixinCompleteMsgActivity.class);
					i.putExtra("mobile", activity.mobile);
					i.putExtra("pass", activity.password);
					i.putExtra("vcode", activity.code);
					i.putExtra("wxUser", activity.checkedUser);
					activity.startActivity(i);
					activity.finish();
				}
				// if now hasn't head img & need perfect
				// jump to photo page
				else if (!activity.hasHeadImage
						&& activity.checkedUser.getHaveimg().equals("0")
						&& !activity.isProfileIncomplete()) {
					// This branch needs three things together: no head image on the activity,
					// haveimg "0" on the user, and a complete profile. RegisterFourActivity then
					// also receives the user's birthday, cities, provinces and chat topic.
					Intent i = new Intent(activity.context,
							RegisterFourActivity.class);
					i.putExtra("isWXHead", false);
					i.putExtra("wxUser", activity.checkedUser);
					i.putExtra("mobile", activity.mobile);
					i.putExtra("pass", activity.password);
					i.putExtra("vcode", activity.code);
					i.putExtra("birth",
							activity.checkedUser.getBirthday());
					i.putExtra("cid",
							activity.checkedUser.getAtcities());
					i.putExtra("pid",
							activity.checkedUser.getAtprovinces());
					i.putExtra("chattarget",
							activity.checkedUser.getChattopic());
					i.putExtra("isWXRegister", true);
					activity.startActivity(i);
					activity.finish();
				} else {
					// The overlay that was hidden at the top of this method is shown again while
					// WxRegisterTask runs.
					activity.loadingLayout.setVisibility(View.VISIBLE);
					activity.new WxRegisterTask().execute();
				}

			}
			break;
		default:
			// A null or empty event falls back to the fixed failure toast.
			String event = (String) msg.obj;
			if (!TextUtils.isEmpty(event)) {
				ToastUtil2.showToast(activity.context, event);
			} else {
				ToastUtil2.showToast(activity.context, "失败！");
			}
			break;
		}
	}

	WeixinLoginValidateHandler(WeixinLoginActivity activity) {
		this.activity = activity;
	}

}

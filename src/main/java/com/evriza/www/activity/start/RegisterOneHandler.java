/*
 * Handles RegisterOneSendPhoneTask's result for RegisterOneActivity on the main thread. Code 1
 * toasts a notice and opens RegisterTwoActivity with the phone, the attachment and the full
 * RegSendInfo response. Other codes toast the event only when it is non-empty, so a missing
 * response, whose obj is null, shows nothing.
 */
package com.evriza.www.activity.start;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;

class RegisterOneHandler extends Handler {

    final RegisterOneActivity activity;

    RegisterOneHandler(RegisterOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog closes before the switch, so it goes away for every outcome.
        DialogUtils.cancelDialog(activity.dialog);

        switch (msg.what) {
            case 1:
                activity.showToast("验证短信已发送至您的手机");
                Intent intent = new Intent();
                // These extras come from fields the task set just before posting, so they match
                // this response.
                intent.putExtra("phone", activity.phone);
                intent.putExtra("attch", activity.attach);
                intent.putExtra("regSendPhone", activity.regSendInfo);
                intent.setClass(activity.activityContext, RegisterTwoActivity.class);
                activity.startActivityForResult(intent, 6);
                break;
            default:
                String result = (String) msg.obj;
                if (!TextUtils.isEmpty(result)) {
                    ToastUtil2.showToast(activity.activityContext, result);
                }
                break;
        }
    }

}

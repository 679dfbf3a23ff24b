/*
 * Receives the result that FindPwdOneQueryTask posts for FindPwdOneActivity and handles it on the
 * main thread. Success code 1 opens FindPwdTwoActivity with the phone and the server attachment.
 * Any other code toasts the server event, or a fixed fallback text when the event is empty.
 */
package com.evriza.www.activity.start;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;

class FindPwdOneHandler extends Handler {

    final FindPwdOneActivity activity;

    FindPwdOneHandler(FindPwdOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog is closed before the switch, so it goes away on success and failure
        // alike.
        DialogUtils.cancelDialog(activity.loadingDialog);

        switch (msg.what) {
            case 1:
                activity.showToast("验证短信已发送至您的手机");
                Intent intent = new Intent();
                // phone and attach were set by the query task before it sent this message, so they
                // belong to this response.
                intent.putExtra("act", activity.phone);
                intent.putExtra("attch", activity.attach);
                intent.setClass(activity.context, FindPwdTwoActivity.class);
                // The activity is started for a result with request code 6, and the reply arrives
                // in FindPwdOneActivity's onActivityResult.
                activity.startActivityForResult(intent, 6);
                break;
            default:
                String result = (String) msg.obj;
                if (!TextUtils.isEmpty(result)) {
                    ToastUtil2.showToast(activity.context, result);
                } else {
                    ToastUtil2.showToast(activity.context, "失败！");
                }
                break;
        }
    }

}

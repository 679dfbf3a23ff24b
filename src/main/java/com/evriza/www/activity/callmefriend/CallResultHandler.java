/*
 * Handles the reply to a call request on the main thread. On code 1 it shows a toast and restarts
 * the activity's status timer; any other code shows the text in obj, or a generic failure toast
 * when that text is empty.
 */
package com.evriza.www.activity.callmefriend;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.util.ToastUtil2;

/**
 * 拨打电话结果消息
 */
class CallResultHandler extends Handler {
    final DetailCallActivity activity;

    CallResultHandler(DetailCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The label is written before the switch, so the view is updated on failure codes as well
        // as on success.
        activity.fromNumberView.setText(activity.sourceLabel);

        switch (msg.what) {
        case 1:
            // 呼叫中
            ToastUtil2.showToast(activity.context, "呼叫中");

            activity.restartTimer();

            break;
        default:
            String strMessage = (String) msg.obj;

            if (!TextUtils.isEmpty(strMessage)) {
                ToastUtil2.showToast(activity.context, strMessage);
            } else {
                ToastUtil2.showToast(activity.context, "失败！");
            }

            break;
        }
    }
}

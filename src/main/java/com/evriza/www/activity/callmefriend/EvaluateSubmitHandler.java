/*
 * Handles the evaluation submit reply. On code 1 it shows a success toast and closes the
 * evaluation screen; on any other code it shows the server text from obj, or a generic failure
 * message.
 */
package com.evriza.www.activity.callmefriend;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;

/**
 * 评价提交结果
 */
class EvaluateSubmitHandler extends Handler {
    final DetailCallEvaluateActivity activity;

    EvaluateSubmitHandler(DetailCallEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is cancelled before the switch, so it closes on failures too.
        DialogUtils.cancelDialog(activity.resultDialog);

        switch (msg.what) {
        case 1:
            ToastUtil2.showToast(activity.context, "成功！");
            activity.finish();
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

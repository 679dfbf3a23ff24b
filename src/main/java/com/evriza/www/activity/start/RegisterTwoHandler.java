/*
 * Handles the results of RegisterTwoValidateTask and RegisterTwoSendPhoneTask for
 * RegisterTwoActivity on the main thread. A valid code moves registration on to
 * RegisterThreeActivity, and a successful resend restarts the countdown. Everything else toasts
 * the server event when there is one.
 */
package com.evriza.www.activity.start;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.jm.R;
import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;

class RegisterTwoHandler extends Handler {

    final RegisterTwoActivity activity;

    RegisterTwoHandler(RegisterTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Receives both tasks. Code 1 comes from code validation, and code 3 from a successful
        // resend (1 plus the offset 2). The loading dialog of a submit closes on the answer.
        DialogUtils.cancelDialog(activity.loadingDialog);
        switch (msg.what) {
            case 1:
                Intent intent = new Intent();
                intent.putExtra("phone", activity.phone);
                // attachment holds the code the user typed, which the validate task stored there,
                // and it is passed on as vcode.
                intent.putExtra("vcode", activity.attachment);
                intent.putExtra("regSendPhone",
                        activity.sendPhoneInfo);
                intent.setClass(activity.context, RegisterThreeActivity.class);
                activity.startActivity(intent);
                // Finishing removes this step from the back stack, so pressing Back in the third
                // step skips code entry.
                activity.finish();
                break;
            case 3:
                ToastUtil2.showToast(activity.context, R.string.vcode_sended);
                // 70 * 1000 is 70000 ms, a 70 second wait before another resend is offered.
                activity.startCountdown(70 * 1000);
                break;
            default:
                // Every other code lands here, such as 2 for a failed resend (0 + 2) or 0 from a
                // null response. A null or empty obj shows nothing.
                String result = (String) msg.obj;
                if (!TextUtils.isEmpty(result)) {
                    ToastUtil2.showToast(activity.context, result);
                }
                break;
        }
    }

}

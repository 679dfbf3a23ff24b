/*
 * Handles the verification-code reply for PersonBindNumberActivity. On what 1 it shows a success
 * toast and opens PersonBindNumberTwoActivity, passing the entered phone and the image, topics and
 * phone need flags. Any other value shows the server's reason, or a generic failure toast when
 * there is none.
 */
package com.evriza.www.person.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;

class BindNumberHandler extends Handler {
    final PersonBindNumberActivity activity;

    BindNumberHandler(PersonBindNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The progress dialog is closed before the switch, so it goes away on success and failure
        // alike.
        DialogUtils.cancelDialog(activity.progressDialog);
        switch (msg.what) {
            case 1:
                ToastUtil2.showToast(activity.context, "成功！");
                Intent intent = new Intent(activity.context, PersonBindNumberTwoActivity.class);
                intent.putExtra("key_tel", activity.inputPhone);
                intent.putExtra("is_img", activity.needImage);
                intent.putExtra("is_chattopics", activity.needTopics);
                intent.putExtra("is_phone", activity.needPhone);
                activity.startActivity(intent);
                break;
            default:
                // obj holds the event text set by the sending task; when the request returned
                // nothing it is null, and the generic toast is shown.
                String reason = (String) msg.obj;
                if (!TextUtils.isEmpty(reason)) {
                    ToastUtil2.showToast(activity.context, reason);
                } else {
                    ToastUtil2.showToast(activity.context, "失败！");
                }
        }
    }
}

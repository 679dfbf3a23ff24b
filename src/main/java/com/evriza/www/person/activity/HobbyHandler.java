/*
 * On message 1 from the hobby save, returns the activity's hobby to the caller with result code 2
 * under key_hobby and closes the screen. Any other value toasts the server's reason, or a generic
 * edit-failed message.
 */
package com.evriza.www.person.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;

class HobbyHandler extends Handler {
    final PersonInfoHobbyActivity activity;

    HobbyHandler(PersonInfoHobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The dialog is closed before the switch, so it ends for every reply.
        DialogUtils.cancelDialog(activity.progressDialog);
        switch (msg.what) {
            case 1:
                activity.setResult(2, new Intent().putExtra("key_hobby", activity.hobby));
                activity.finish();
                break;
            default:
                // obj is null when no reason came back, which selects the fallback toast.
                String reason = (String) msg.obj;
                if (!TextUtils.isEmpty(reason)) {
                    ToastUtil2.showToast(activity.context, reason);
                } else {
                    ToastUtil2.showToast(activity.context, "修改失败！");
                }
        }
    }
}

/*
 * On message 1, reads the trimmed nickname from the edit box and stores it on
 * PersonAlterInfoActivity. It returns the nickname with result code 1 under key_nickname and
 * finishes. Other messages show the server's reason or a generic failure toast.
 */
package com.evriza.www.person.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;

class NicknameHandler extends Handler {
    final PersonAlterInfoActivity activity;

    NicknameHandler(PersonAlterInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The progress dialog is closed first, on success and failure alike.
        DialogUtils.cancelDialog(activity.progressDialog);
        switch (msg.what) {
            case 1:
                // The text is read when the reply arrives, not when the request was sent, so it is
                // trimmed again here before being returned.
                activity.nickname = activity.nicknameEdit.getText().toString().trim();
                activity.setResult(1, new Intent().putExtra("key_nickname", activity.nickname));
                activity.finish();
                break;
            default:
                String reason = (String) msg.obj;
                if (!TextUtils.isEmpty(reason)) {
                    ToastUtil2.showToast(activity.context, reason);
                } else {
                    ToastUtil2.showToast(activity.context, "失败！");
                }
        }
    }
}

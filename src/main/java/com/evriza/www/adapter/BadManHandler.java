/*
 * Receives the outcome of a blacklist removal on the adapter's thread, closes the progress dialog
 * first in every case, then reports success or the failure reason.
 */
package com.evriza.www.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;

class BadManHandler extends Handler {
    final BadManAdapter owner;

    BadManHandler(BadManAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void handleMessage(Message m) {
        DialogUtils.cancelDialog(owner.dialog);
        switch (m.what) {
            case 1:
                ToastUtil2.showToast(owner.context, "成功！");
                if (owner.activity != null) {
                    owner.activity.onRefresh();
                }
                break;
            default:
                // obj holds the server's event text when a result came back; it is null when the
                // request returned nothing, which falls back to the generic failure text.
                String str = (String) m.obj;
                if (!TextUtils.isEmpty(str)) {
                    ToastUtil2.showToast(owner.context, str);
                } else
                    ToastUtil2.showToast(owner.context, "失败！");
                break;
        }
    }
}

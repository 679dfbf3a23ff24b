package com.evriza.www.activity.callmefriend;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.util.ToastUtil2;

/**
 * 拨打电话结果消息
 */
class CallResultHandler extends Handler {
    final DetailCallActivity f;

    CallResultHandler(DetailCallActivity f) {
        this.f = f;
    }

    @Override
    public void handleMessage(Message msg) {
        // sourceLabel is updated by MakeCallRunnable only on a non-null response, so a failed call
        // shows the previous value.
        f.fromNumberView.setText(f.sourceLabel);

        switch (msg.what) {
        case 1:
            // 呼叫中
            ToastUtil2.showToast(f.context, "呼叫中");

            // Only success code 1 starts status polling. Any other code, including 0 for no
            // response, shows msg.obj or a generic failure text.
            f.restartTimer();

            break;
        default:
            String strMessage = (String) msg.obj;

            if (!TextUtils.isEmpty(strMessage)) {
                ToastUtil2.showToast(f.context, strMessage);
            } else {
                ToastUtil2.showToast(f.context, "失败！");
            }

            break;
        }
    }
}

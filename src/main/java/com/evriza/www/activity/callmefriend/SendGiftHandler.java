package com.evriza.www.activity.callmefriend;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evriza.www.util.ToastUtil2;

/**
 * 礼物加载/赠送结果
 *            0礼物信息加载完成  1数据已全部加载  2网络访问出错  3赠送礼物成功  4提示消息
 */
class SendGiftHandler extends Handler {
    final SendGiftActivity f;

    SendGiftHandler(SendGiftActivity f) {
        this.f = f;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Every message, whatever its code, hides the loading indicator and closes the popup
        // first. what 4 carries its toast text in msg.obj.
        f.loadingLayout.setVisibility(View.GONE);

        if (f.popWindow != null && f.popWindow.isShowing()) {
            f.popWindow.dismiss();
        }
        if (msg.what == 0) {
            f.adapter.notifyDataSetChanged(f.gifts);
            // isRefreshing is cleared only when gift data arrives (what 0). Codes 1, 3 and 4 leave
            // it unchanged.
            f.isRefreshing = false;
        } else if (msg.what == 1) {
            ToastUtil2.showToast(f.context, "数据已全部加载完毕");
        } else if (msg.what == 2) {// 网络访问出错
            ToastUtil2.showToast(f.context, "网络连接异常");
        } else if (msg.what == 3) {// 赠送礼物成功
            ToastUtil2.showToast(f.context, "赠送成功");
            if (f.popWindow.isShowing()) {
                f.popWindow.dismiss();
            }
        } else if (msg.what == 4) {
            ToastUtil2.showToast(f.context, (String) msg.obj);
        }

    }
}

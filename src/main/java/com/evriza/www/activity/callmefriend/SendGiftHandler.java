/*
 * Updates the gift screen after a load or a send. Every message hides the loading view and closes
 * the send popup. Code 0 refreshes the adapter with gifts and clears isRefreshing, and codes 1 to
 * 4 show a toast; code 4 takes its text from obj.
 */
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
    final SendGiftActivity activity;

    SendGiftHandler(SendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        activity.loadingLayout.setVisibility(View.GONE);

        if (activity.popWindow != null && activity.popWindow.isShowing()) {
            activity.popWindow.dismiss();
        }
        if (msg.what == 0) {
            activity.adapter.notifyDataSetChanged(activity.gifts);
            // isRefreshing is cleared only on code 0, so a refresh that ends in codes 1 to 4
            // leaves it set.
            activity.isRefreshing = false;
        } else if (msg.what == 1) {
            ToastUtil2.showToast(activity.context, "数据已全部加载完毕");
        } else if (msg.what == 2) {// 网络访问出错
            ToastUtil2.showToast(activity.context, "网络连接异常");
        } else if (msg.what == 3) {// 赠送礼物成功
            ToastUtil2.showToast(activity.context, "赠送成功");
            if (activity.popWindow.isShowing()) {
                activity.popWindow.dismiss();
            }
        } else if (msg.what == 4) {
            ToastUtil2.showToast(activity.context, (String) msg.obj);
        }

    }
}

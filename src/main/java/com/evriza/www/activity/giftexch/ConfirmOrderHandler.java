/*
 * Ends the wait on the order confirmation screen: the loading layout is hidden for every message,
 * and message 1 also shows a toast, sets the result code cloundFlag for the caller and finishes
 * the activity.
 */
package com.evriza.www.activity.giftexch;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evriza.www.util.ToastUtil2;

class ConfirmOrderHandler extends Handler {

    final ConfirmOrderAcitivity activity;

    ConfirmOrderHandler(ConfirmOrderAcitivity confirmOrderAcitivity) {
        super();
        activity = confirmOrderAcitivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadingLayout.setVisibility(View.GONE);
        if (msg.what == 1) {
            ToastUtil2.showToast(activity.context, "提交订单成功");
            activity.setResult(ConfirmOrderAcitivity.cloundFlag);
            activity.finish();
        }
        super.handleMessage(msg);
    }
}

/*
 * Submits a call request for the given number with the activity's callSource and posts the reply
 * to connectHandler. The success code goes in what and the event text in obj, and a null reply is
 * posted as 0.
 */
package com.evriza.www.activity.callmefriend;

import android.os.Message;

import com.evriza.www.api.CallApi;
import com.evriza.www.entity.CallNumberInfo;

/**
 * 拨打电话Task
 */
class MakeCallRunnable implements Runnable {
    final DetailCallActivity activity;
    private final String number;

    MakeCallRunnable(DetailCallActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void run() {
        // 提交呼叫请求
        CallNumberInfo callnumberInfo = CallApi.call("" + number, activity.callSource);
        Message message = activity.connectHandler.obtainMessage();
        if (callnumberInfo != null) {
            message.what = callnumberInfo.getSuccess();
            message.obj = callnumberInfo.getEvent();

            // orderId and sourceLabel are written before sendToTarget, so the handler and
            // CallStatusRunnable's later queries see them.
            activity.orderId = callnumberInfo.getMcid();
            activity.sourceLabel = callnumberInfo.getCallnumber();
        } else {
            message.what = 0;
        }

        message.sendToTarget();

    }
}

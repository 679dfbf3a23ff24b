/*
 * Sets the activity's hangUp flag to true once a RongIM message is sent. A failed send is only
 * logged with its error code and leaves the flag unchanged. DetailCallHandler checks this flag
 * before sending a call summary.
 */
package com.evriza.www.activity.callmefriend;

import android.util.Log;

import io.rong.imlib.RongIMClient;

/**
 * 融云发送消息回调
 */
class RongSendMessageCallback extends RongIMClient.SendMessageCallback {
    final DetailCallActivity activity;

    RongSendMessageCallback(DetailCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer integer) {
        Log.i("wjn", "send success");
        activity.hangUp = true;
    }

    @Override
    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
        Log.i("wjn", "send error" + errorCode.getValue());
    }
}

/*
 * Tracks the outcome of a RongIM reconnect in the activity's connected flag. Success sets it true,
 * while a wrong token or any error sets it false, and each outcome is logged.
 */
package com.evriza.www.activity.callmefriend;

import android.util.Log;

import io.rong.imlib.RongIMClient;

/**
 * 融云重连回调
 */
class RongConnectCallback extends RongIMClient.ConnectCallback {
    final DetailCallActivity activity;

    RongConnectCallback(DetailCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenIncorrect() {
        Log.i("wjn", "reconnect onTokenIncorrect");
        activity.connected = false;
    }

    @Override
    public void onSuccess(String s) {
        Log.i("wjn", "reconnect onSuccess");
        activity.connected = true;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.i("wjn", "reconnect onError");
        activity.connected = false;
    }
}

/*
 * Receives the outcome of the RongIM connect call that CheckLoginService.loginToRongCloud starts
 * and only writes it to the log under the tag wjn. Each outcome leaves the service's state as it
 * is.
 */
package com.evriza.www.service;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class RongConnectCallback extends RongIMClient.ConnectCallback {
    final CheckLoginService service;

    RongConnectCallback(CheckLoginService checkLoginService) {
        super();
        this.service = checkLoginService;
    }

    @Override
    public void onSuccess(String s) {
        Log.i("wjn", "checklogin service");
        Log.i("wjn", "conn success");
        // s is the user id that the library reports for the connection.
        Log.i("wjn", "userId:" + s);
    }

    /**
     * Token 错误，只记录日志
     */
    @Override
    public void onTokenIncorrect() {
        Log.i("wjn", "conn onTokenIncorrect");
    }

    /**
     * 连接融云失败，记录错误码
     */
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.i("wjn", "conn error：" + errorCode.getValue());
    }
}

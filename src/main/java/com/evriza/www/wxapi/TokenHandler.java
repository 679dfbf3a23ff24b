/*
 * Starts the activity's WxUserTask on the handler's thread when TokenTask posts message 1 after
 * storing the access token and openid.
 */
package com.evriza.www.wxapi;

import android.os.Handler;
import android.os.Message;

/**
 * 处理微信接口返回的accessToken
 */
 class TokenHandler extends Handler{

    final WXEntryActivity activity;



    TokenHandler(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.new WxUserTask().execute();
        }

    }
}

/*
 * Starts the activity's BindCheckTask on the handler's thread when WxUserTask posts message 1; any
 * other code is ignored.
 */
package com.evriza.www.wxapi;

import android.os.Handler;
import android.os.Message;

/**
 * 校验获取的微信信息绑定状态
 */
class BindCheckHandler extends Handler{

    final WXEntryActivity activity;

    BindCheckHandler(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.new BindCheckTask().execute();
        }

    }
}

/*
 * Runs the account login with the WeChat unionid off the main thread and posts the result to the
 * activity's loginResultHandler.
 */
package com.evriza.www.wxapi;

import android.os.Message;

import com.evriza.www.api.AccountApi;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ImUser;

/**
 * 子线程用于登录访问
 */
 class  LoginRunnable implements Runnable{

    final WXEntryActivity activity;

     LoginRunnable(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reads activity.user, which WxUserTask set before the bind check started this thread.
        ImUser imUser = AccountApi.login("", "", activity.user.getUnionid(),
                "2", "1", activity.context);
        Message msg = activity.loginResultHandler.obtainMessage();
        if (imUser != null) {
            if (imUser.getSuccess() == 1) {//登录成功,保存信息
                AppConfig.uid = imUser.getAccount();//id
                AppConfig.ident = imUser.getIdent();//号码
                AppConfig.nickname = imUser.getNick();
                AppConfig.avatar = imUser.getImg();//缩略图
                AppConfig.sex = imUser.getSex();
                AppConfig.loginScore = imUser.getScore();//余额
                AppConfig.unionId = activity.user.getUnionid();
                AppConfig.rongToken = imUser.getRytoken();//token
            }
            // The success flag becomes the message code, so only a value of 1 takes the handler's
            // login path and any other value shows the event text.
            msg.what = imUser.getSuccess();
            msg.obj = imUser.getEvent();
        } else {
            msg.what = 0;
        }
        msg.sendToTarget();
    }
}

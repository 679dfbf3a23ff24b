/*
 * Sends the phone number typed into FindPwdActivity, together with device, channel and version
 * data from AppInfo, to WeixinLoginApi.regSendPhone on a worker thread. It posts the server's
 * success code and event text to that activity's handler.
 */
package com.evriza.www.activity.start;

import android.os.Message;

import com.evriza.www.api.WeixinLoginApi;
import com.evriza.www.config.AppInfo;
import com.evriza.www.entity.RegSendInfo;

class RegSendCodeRunnable implements Runnable {

    final FindPwdActivity FindPwd;

    RegSendCodeRunnable(FindPwdActivity act) {
        this.FindPwd = act;
    }

    @Override
    public void run() {
        String phone = FindPwd.phoneEdit.getText().toString();
        String deviceId = AppInfo.deviceId;
        String channelId = AppInfo.channelId;
        // A null or empty channel id is replaced by the device id, so the request never carries an
        // empty channel unless the device id is empty too.
        if (channelId == null || "".equals(channelId)) {
            channelId = deviceId;
        }
        String versionNo = AppInfo.VERSION;
        RegSendInfo regSendInfo = WeixinLoginApi.regSendPhone(phone,
                deviceId, channelId, versionNo);
        Message msg = FindPwd.handler.obtainMessage();
        if (regSendInfo != null) {
            msg.what = regSendInfo.getSuccess();
            msg.obj = regSendInfo.getEvent();
        } else {
            // With no response, what is 0 and obj stays null.
            msg.what = 0;
        }
        msg.sendToTarget();
    }
}

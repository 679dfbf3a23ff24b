/*
 * Requests a new registration message on a worker thread for RegisterTwoActivity's stored phone,
 * using the device id, the channel and the version. It posts the result to timerHandler and stores
 * nothing on the activity.
 */
package com.evriza.www.activity.start;

import android.os.Message;

import com.evriza.www.api.AccountApi;
import com.evriza.www.config.AppInfo;
import com.evriza.www.entity.RegSendInfo;

/**
 * send register account message task
 */
class RegisterTwoSendPhoneTask implements Runnable {

    final RegisterTwoActivity activity;

    RegisterTwoSendPhoneTask(RegisterTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 获取手机
        String phoneNum = activity.phone;
        // 获取deviceID
        String did = AppInfo.deviceId;
        // 获取channelID
        String cid = AppInfo.channelId;
        // if channel tag is null? replace as device id
        if (cid == null || "".equals(cid)) {
            // A null or empty channel id falls back to the device id.
            cid = did;
        }
        String ver = AppInfo.VERSION;

        RegSendInfo sendPhone = AccountApi.regSendPhone(phoneNum, did, cid,
                ver);

        Message msg = activity.timerHandler.obtainMessage();
        if (sendPhone != null) {
            // Adding 2 keeps resend results apart from validation results on the shared handler.
            // Success 1 becomes 3 and failure 0 becomes 2, while a null response still posts 0.
            msg.what = sendPhone.getSuccess() + 2;
            msg.obj = sendPhone.getEvent();
        } else {
            msg.what = 0;
        }
        msg.sendToTarget();
    }

}

/*
 * Runs on a worker thread. It reads the typed phone and calls AccountApi.regSendPhone with the
 * device id, the channel and the app version. It keeps the response and its attachment on
 * RegisterOneActivity, then posts the success code and event to the activity's handler, or 0 when
 * the response is null.
 */
package com.evriza.www.activity.start;

import android.os.Message;

import com.evriza.www.api.AccountApi;
import com.evriza.www.config.AppInfo;

/**
 * request a registration verification message for the entered phone
 */
class RegisterOneSendPhoneTask implements Runnable {

    final RegisterOneActivity activity;

    RegisterOneSendPhoneTask(RegisterOneActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.phone = activity.phoneInput.getText().toString();
        String mobile = activity.phone;

        String did = AppInfo.deviceId;
        String channel = AppInfo.channelId;
        // if channel tag is null? replace as device id
        if (channel == null || "".equals(channel)) {
            channel = did;
        }
        String version = AppInfo.VERSION;
        activity.regSendInfo = AccountApi.regSendPhone(mobile, did, channel, version);
        Message msg = activity.handler.obtainMessage();
        if (activity.regSendInfo != null) {
            activity.attach = activity.regSendInfo.getAttach();

            msg.what = activity.regSendInfo.getSuccess();
            msg.obj = activity.regSendInfo.getEvent();

        } else {
            msg.what = 0;
        }
        msg.sendToTarget();
    }

}

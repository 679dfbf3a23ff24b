/*
 * Asks the server to send a verification code to the given phone number. It then posts the outcome
 * to PersonBindNumberActivity's handler.
 */
package com.evriza.www.person.activity;

import android.os.Message;

import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;

//发送验证码
class SendVerificationCodeTask implements Runnable {
    private final String phoneNumber;
    final PersonBindNumberActivity activity;

    SendVerificationCodeTask(PersonBindNumberActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
        ApiResult apiResult = ServerApi
                .reqMeterCenterSendVerificationCode(phoneNumber);
        Message message = activity.handler.obtainMessage();
        if (apiResult != null) {
            // success is passed through unchanged as what, and the event text goes in obj for the
            // handler's toast.
            message.what = apiResult.getSuccess();
            message.obj = apiResult.getEvent();
        } else {
            // No result sends what 0 with no obj, which the handler shows as the generic failure.
            message.what = 0;
        }
        message.sendToTarget();
    }
}

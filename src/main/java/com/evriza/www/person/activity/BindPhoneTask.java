/*
 * Calls the bind-phone server API with the stored phone number and verification code. It then
 * posts the outcome to the activity's handler: the success value as what and the event text as
 * obj.
 */
package com.evriza.www.person.activity;

import android.os.Message;

import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;

//绑定手机号码
class BindPhoneTask implements Runnable {
    private final String phoneNumber;
    private final String verificationCode;
    final PersonBindNumberTwoActivity activity;

    BindPhoneTask(PersonBindNumberTwoActivity activity, String phone, String code) {
        this.activity = activity;
        this.phoneNumber = phone;
        this.verificationCode = code;
    }

    @Override
    public void run() {
        ApiResult apiResult = ServerApi.reqMeterCenterBindPhone(phoneNumber, verificationCode);
        Message message = activity.handler.obtainMessage();
        if (apiResult != null) {
            // success is passed through unchanged, so the handler's success case needs it to be 1.
            message.what = apiResult.getSuccess();
            message.obj = apiResult.getEvent();
        } else {
            // A null result becomes what 0 with no obj, which the handler treats as a failure
            // without a reason.
            message.what = 0;
        }
        message.sendToTarget();
    }
}

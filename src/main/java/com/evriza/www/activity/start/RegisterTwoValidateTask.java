/*
 * Checks the typed verification code with AccountApi.regValidateMsg on a worker thread. It posts
 * the unshifted success code and event to timerHandler, where 1 moves registration on.
 */
package com.evriza.www.activity.start;

import android.os.Message;

import com.evriza.www.api.AccountApi;
import com.evriza.www.config.AppInfo;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.BaseResponse;

class RegisterTwoValidateTask implements Runnable {

    final RegisterTwoActivity activity;

    RegisterTwoValidateTask(RegisterTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 获取手机
        String phoneNum = activity.phone;
        // 获取deviceID
        String did = AppInfo.deviceId;
        // The code is stored on the activity before the call, so RegisterTwoHandler can pass it to
        // the next step when success arrives.
        activity.attachment = activity.verifyCodeEdit.getText().toString();

        BaseResponse vcode = AccountApi.regValidateMsg(phoneNum, did,
                activity.attachment);

        Message msg = activity.timerHandler.obtainMessage();
        if (vcode != null) {
            msg.what = vcode.getSuccess();
            msg.obj = vcode.getEvent();
            // AppConfig.ident is updated from any non-null response, whatever its success value.
            AppConfig.ident = vcode.getIdent();
        } else {
            msg.what = 0;
        }
        msg.sendToTarget();
    }

}

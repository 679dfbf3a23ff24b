/*
 * Logs in with the phone and password held by RegisterFourActivity on a worker thread, then
 * reports the result to that activity's connectHandler. When the server reports success 1, the
 * returned account fields are copied into the static AppConfig and saved as the local customer
 * record. The message's what carries the server's success code and obj its event text.
 */
package com.evriza.www.activity.start;

import android.os.Message;

import com.evriza.www.api.AccountApi;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ImUser;

    class LoginRunnable implements Runnable {

        final RegisterFourActivity registerFourActivity;

        LoginRunnable(RegisterFourActivity act) {
            this.registerFourActivity = act;
        }

        @Override
        public void run() {
            ImUser user = AccountApi.login(registerFourActivity.mobile, registerFourActivity.password, "", "",
                    "1",registerFourActivity.activityContext);
            Message msg = registerFourActivity.connectHandler.obtainMessage();
            if (user != null) {
                if (user.getSuccess() == 1) {
                    AppConfig.uid = user.getAccount();
                    AppConfig.ident = user.getIdent();
                    AppConfig.nickname = user.getNick();
                    AppConfig.avatar = user.getImg();
                    AppConfig.sex = user.getSex();
                    AppConfig.loginScore = user.getScore();
                    AppConfig.rongToken = user.getRytoken();
                    CustomerDao dao = new CustomerDao(registerFourActivity.activityContext);
                    // Every stored customer row is deleted before the insert, so after a
                    // successful login the table holds only this account.
                    dao.deleteAllCustomerData();
                    dao.insertCustomerData(AppConfig.uid, AppConfig.password, AppConfig.ident,
                            AppConfig.avatar, AppConfig.nickname, System.currentTimeMillis(), AppConfig.sex, AppConfig.rongToken, "");

                }
                msg.what = user.getSuccess();
                msg.obj = user.getEvent();
            } else {
                // A null response is reported as what 0 with obj left null, and RegisterHandler
                // then closes its dialog without showing a toast.
                msg.what = 0;
            }
            msg.sendToTarget();
        }
    }

/*
 * Acts on the outcome that LoginRunnable posts, on the handler's thread. A code of 1 means the
 * background thread already copied the login into AppConfig, so the values are saved and the app
 * moves on. Any other code only shows the server's message, if one came back.
 */
package com.evriza.www.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.IM.RongCloudEvent;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.util.ToastUtil2;

/**
 *微信登录账号校验返回
 */
class  LoginResultHandler extends Handler {

  final WXEntryActivity activity;
    LoginResultHandler(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        CustomerDao mCustomerDao = null;
        Intent intent = null;
        // Case 1 replaces every stored customer row with the login values just written to
        // AppConfig, connects the IM with the login's token, then opens MainActivity in a new task
        // and closes this screen.
        switch (msg.what) {
            case 1:
                //保存登录信息
                 mCustomerDao = new CustomerDao(activity.context);
                intent = new Intent();
                // Clearing first leaves exactly one stored customer, the one just logged in.
                mCustomerDao.deleteAllCustomerData();
                mCustomerDao.insertCustomerData(AppConfig.uid, "",
                        AppConfig.ident, AppConfig.avatar,AppConfig.nickname,
                        System.currentTimeMillis(),AppConfig.sex,AppConfig.rongToken, AppConfig.unionId);
                RongCloudEvent.getInstance(activity.context).connect(AppConfig.rongToken);
                intent.putExtra("ident",AppConfig.ident);
                intent.setClass(activity.context,MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                // Finishing removes the WeChat callback screen, so going back from the main screen
                // does not return to it.
                activity.finish();
                break;
            case 0:
            default:
                // obj holds the server's event text, or null when the login call returned nothing,
                // in which case no toast appears.
                String result = (String) msg.obj;
                if (!TextUtils.isEmpty(result)) {
                    ToastUtil2.showToast(activity.context, result);
                }
                break;
        }
    }
}

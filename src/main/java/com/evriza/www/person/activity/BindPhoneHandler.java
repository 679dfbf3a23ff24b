/*
 * Handles the bind-phone reply for PersonBindNumberTwoActivity. After closing the progress dialog,
 * what 1 routes onward by the needPhone, needImage and needTopics flags. It goes to the topic
 * screen, to RegisterFourActivity, to MainActivity after saving the account locally, or back by
 * broadcasting the bound number and finishing the collected activities. Other values show the
 * server's reason or a generic failure toast.
 */
package com.evriza.www.person.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.activity.start.RegisterFourActivity;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;

class BindPhoneHandler extends Handler {
    final PersonBindNumberTwoActivity activity;

    BindPhoneHandler(PersonBindNumberTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        DialogUtils.cancelDialog(activity.progressDialog);
        Intent intent = new Intent();
        switch (msg.what) {
            case 1:
                ToastUtil2.showToast(activity.context, "成功！");
                // The branches are tested in order, so needPhone false wins whatever the other
                // flags are. For example, (needPhone false, needImage true, needTopics true) still
                // opens the topic screen.
                if (!activity.needPhone) {
                    intent.setClass(activity.context, PersonInfoTopicActivity.class);
                    intent.putExtra("is_chattopic", activity.needTopics);
                    intent.putExtra("is_img", activity.needImage);
                    activity.startActivity(intent);
                } else if (activity.needPhone && !activity.needImage) {
                    intent.setClass(activity.context, RegisterFourActivity.class);
                    intent.putExtra("is_img", activity.needImage);
                    activity.startActivity(intent);
                } else if (activity.needPhone && activity.needImage && !activity.needTopics) {
                    // Stored customer data is deleted before the current AppConfig account is
                    // inserted, with the current time as its timestamp.
                    CustomerDao customerDao = new CustomerDao(activity.context);
                    customerDao.deleteAllCustomerData();
                    customerDao.insertCustomerData(AppConfig.uid, AppConfig.password, AppConfig.ident, AppConfig.avatar,
                            AppConfig.nickname, System.currentTimeMillis(), AppConfig.sex, AppConfig.rongToken,
                            AppConfig.unionId);
                    // MainActivity receives the ident; this activity then finishes so it is not
                    // left behind.
                    intent.setClass(activity.context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("ident", AppConfig.ident);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    // Reached only when all three flags are true. The broadcast uses
                    // BIND_PHONE_ACTION from the config AppConfig, not the entity AppConfig used
                    // above, and carries the bound number as key_tel.
                    activity.sendBroadcast(new Intent(com.evriza.www.config.AppConfig.BIND_PHONE_ACTION).putExtra(
                            "key_tel", activity.tel));
                    // The collected activities are finished first, then this one finishes too.
                    ActivityCollector.finishAllActivity();
                    activity.finish();
                }
                break;
            default:
                String reason = (String) msg.obj;
                if (!TextUtils.isEmpty(reason)) {
                    ToastUtil2.showToast(activity.context, reason);
                } else {
                    ToastUtil2.showToast(activity.context, "失败！");
                }
        }
    }
}

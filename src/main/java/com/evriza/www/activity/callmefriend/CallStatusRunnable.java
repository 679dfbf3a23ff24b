/*
 * Runs one status query for the activity's current orderId and posts the outcome to the activity's
 * messageHandler. The result code becomes what and the server message becomes obj.
 */
package com.evriza.www.activity.callmefriend;

import android.os.Message;
import android.util.Log;

import com.evriza.www.api.CallApi;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.CallResult;

/**
 * 获取通话状态Task
 */
class CallStatusRunnable implements Runnable {
    final DetailCallActivity activity;

    CallStatusRunnable(DetailCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 查询通话状态
        CallResult result = CallApi.getCallStatus("" + AppConfig.uid, activity.orderId);
        Message message = activity.messageHandler.obtainMessage();

        if (result != null) {
            Log.i("wjn", "getResult:" + result.getResult());
            message.what = result.getResult();
            message.obj = result.getMsg();
            // callTime is copied only for result 3 and is written before sendToTarget, so the
            // handler already sees the new value when it processes code 3.
            if (result.getResult() == 3) {
                activity.callTime = result.getCalltime();
            }
        } else {
            // A null result is posted as -1 with no obj.
            message.what = -1;
        }
        message.sendToTarget();
    }
}

/*
 * Turns call-status codes into activity state on the main thread. Each status is recorded in
 * statusEntries, and the evaluate and answered flags are set. At the end states the timer stops, a
 * chat summary is sent unless hangUp is already true, and the evaluation screen opens. After any
 * code the status adapter is refreshed when both the adapter and the list exist.
 */
package com.evriza.www.activity.callmefriend;

import android.os.Handler;
import android.os.Message;

import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.CallResult;
import com.evriza.www.util.ToastUtil2;

/**
 * 通话状态消息处理器
 */
class DetailCallHandler extends Handler {
    final DetailCallActivity activity;

    DetailCallHandler(DetailCallActivity activity) {
        this.activity = activity;
    }

    /**
     * 3-通话结束 4-主叫挂断 5-被叫挂断 7-本方挂断
     */
    @Override
    public void handleMessage(Message message) {
        // obj is read for every code; a message without obj leaves statusLabel null, and that null
        // is stored in the record.
        activity.statusLabel = (String) message.obj;

        switch (message.what) {
        // Code 0 stops polling without adding a record or opening evaluation.
        case 0:
            activity.needEvaluate = false;
            activity.stopTimer();
            break;
        case 1:
            addCallRecord(1, activity.statusLabel);
            break;
        case 2:
            addCallRecord(2, activity.statusLabel);
            activity.needEvaluate = true;
            break;
        case 3:
            activity.answered = true;
            addCallRecord(3, activity.statusLabel);
            activity.needEvaluate = true;

            ToastUtil2.showToast(activity.context, "通话结束");
            activity.stopTimer();

            // hangUp is set true by RongSendMessageCallback on a successful send, so once a
            // summary has been delivered, later end codes send no further message.
            if (activity.hangUp == false)
                activity.sendTextMessage(AppConfig.nickname + "与" + activity.nickName
                        + "成功结束通话");

            activity.intentToEvaluate();
            break;
        case 4:
            addCallRecord(4, activity.statusLabel);
            activity.needEvaluate = false;
            activity.answered = true;
            activity.stopTimer();
            if (activity.hangUp == false)
                activity.sendTextMessage(AppConfig.nickname + "发起了对" + activity.nickName
                        + "的通话," + AppConfig.nickname + "已挂断");

            activity.intentToEvaluate();
            break;
        case 5:
            addCallRecord(5, activity.statusLabel);
            activity.needEvaluate = false;
            activity.answered = true;
            activity.stopTimer();
            if (activity.hangUp == false)
                activity.sendTextMessage(AppConfig.nickname + "发起了对" + activity.nickName
                        + "的通话," + activity.nickName + "已挂断");

            activity.intentToEvaluate();
            break;
        // Code 7 only shows a toast and clears answered; it adds no record and leaves the timer
        // running.
        case 7:
            // "您挂断了电话"
            ToastUtil2.showToast(activity.context, "您挂断了电话");
            activity.answered = false;
            break;
        }

        if (activity.statusAdapter != null && activity.statusEntries != null) {
            activity.statusAdapter.notifyDataChanged(activity.statusEntries);
        }
    }

    /**
     * Keeps at most one record per type. An existing entry with the same result is removed and the
     * new record appended, so a repeated status moves to the end with a fresh time. For example,
     * types [1,2] plus type 1 give [2,1].
     */
    private void addCallRecord(int type, String strResult) {
        CallResult record = new CallResult(type,
                ToastUtil2.getFormatCallTimeStr(), strResult);
        for (int index = 0; index < activity.statusEntries.size(); index++) {
            if (activity.statusEntries.get(index).getResult() == type) {
                activity.statusEntries.remove(index);
                break;
            }
        }
        activity.statusEntries.add(record);
    }
}

/*
 * Starts score sharing on message 0: a task still held in the activity's shareTask is cancelled,
 * and a fresh ShareScoreTask is stored there and executed, so shareTask refers to the latest run.
 */
package com.evriza.www.activity.giftexch;

import android.os.Handler;
import android.os.Message;

class CommitOrderResultHandler extends Handler {

    final CommitOrderResultActivity activity;

    CommitOrderResultHandler(CommitOrderResultActivity commitOrderResultActivity) {
        super();
        activity = commitOrderResultActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            if (activity.shareTask != null) {
                activity.shareTask.cancel(true);
            }
            activity.shareTask = activity.new ShareScoreTask();
            activity.shareTask.execute();
        }
    }
}

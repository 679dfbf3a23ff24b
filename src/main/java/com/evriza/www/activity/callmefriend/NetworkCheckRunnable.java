/*
 * Reposts timeoutRunnable on timerHandler three seconds later, then submits a status query only
 * when the network is available. Because the repost comes first, an offline check skips that query
 * but still schedules the next run.
 */
package com.evriza.www.activity.callmefriend;

import com.evriza.www.util.ToastUtil2;

/**
 * 每3秒重新调度一次，网络可用时查询通话状态
 */
class NetworkCheckRunnable implements Runnable {
    final DetailCallActivity activity;

    NetworkCheckRunnable(DetailCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.timerHandler.postDelayed(activity.timeoutRunnable, 3000);
        if (ToastUtil2.isNetworkAvailable(activity.context) == true)
            activity.submitStatusTask();
    }
};

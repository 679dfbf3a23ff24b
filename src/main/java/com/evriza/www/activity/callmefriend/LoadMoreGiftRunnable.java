/*
 * Requests the next gift page. It advances pageIndex, shows the loading view, starts a new
 * LoadGiftListTask and ends the footer refresh at once, without waiting for the task.
 */
package com.evriza.www.activity.callmefriend;

import android.view.View;

/**
 * 向上滑 加载更多
 */
class LoadMoreGiftRunnable implements Runnable {
    final SendGiftActivity activity;

    LoadMoreGiftRunnable(SendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageIndex++;
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.new LoadGiftListTask().execute();
        activity.refreshView.onFooterRefreshComplete();
    }
}

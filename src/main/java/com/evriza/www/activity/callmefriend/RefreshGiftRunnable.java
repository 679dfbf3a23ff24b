/*
 * Reloads gifts from the first page. It sets isRefreshing, resets pageIndex to 1, shows the
 * loading view, starts a LoadGiftListTask and ends the header refresh at once; SendGiftHandler
 * clears isRefreshing on code 0.
 */
package com.evriza.www.activity.callmefriend;

import android.view.View;

/**
 * 向下滑 刷新
 */
class RefreshGiftRunnable implements Runnable {
    final SendGiftActivity activity;

    RefreshGiftRunnable(SendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isRefreshing = true;
        activity.pageIndex = 1;
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.new LoadGiftListTask().execute();
        activity.refreshView.onHeaderRefreshComplete();
    }
}

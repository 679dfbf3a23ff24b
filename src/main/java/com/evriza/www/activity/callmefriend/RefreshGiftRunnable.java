package com.evriza.www.activity.callmefriend;

import android.view.View;

/**
 * 向下滑 刷新
 */
class RefreshGiftRunnable implements Runnable {
    final SendGiftActivity f;

    RefreshGiftRunnable(SendGiftActivity f) {
        this.f = f;
    }

    @Override
    public void run() {
        // Pull-down restarts from page 1. isRefreshing stays true until SendGiftHandler receives
        // gift data.
        f.isRefreshing = true;
        f.pageIndex = 1;
        f.loadingLayout.setVisibility(View.VISIBLE);
        f.new LoadGiftListTask().execute();
        f.refreshView.onHeaderRefreshComplete();
    }
}

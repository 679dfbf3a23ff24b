package com.evriza.www.activity.callmefriend;

import android.view.View;

/**
 * 向上滑 加载更多
 */
class LoadMoreGiftRunnable implements Runnable {
    final SendGiftActivity f;

    LoadMoreGiftRunnable(SendGiftActivity activity) {
        this.f = activity;
    }

    @Override
    public void run() {
        // pageIndex advances before the task starts, so the task fetches the next page. The footer
        // is released at once, not after loading.
        f.pageIndex++;
        f.loadingLayout.setVisibility(View.VISIBLE);
        f.new LoadGiftListTask().execute();
        f.refreshView.onFooterRefreshComplete();
    }
}

/*
 * Applies a finished order load on message 0: it ends loading and pull-to-refresh, copies
 * orderList into loadedOrders for the adapter, and sets paging from the size of orders.
 */
package com.evriza.www.activity.giftexch;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DetailGiftExchangeHandler extends Handler {

    final DetailGiftExchangeActivity activity;

    DetailGiftExchangeHandler(DetailGiftExchangeActivity detailGiftExchangeActivity) {
        super();
        activity = detailGiftExchangeActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.refreshing = false;
            activity.listView.stopRefresh();
            // orders marks an unhandled response; it is nulled at the end, so a repeated message 0
            // only stops the refresh.
            if (activity.orders != null) {
                activity.loadedOrders.clear();
                activity.loadedOrders.addAll(activity.orderList);
                activity.adapter.notifyDataChanged(activity.loadedOrders);
                if (activity.orders != null) {
                    // Under 10 orders is the last page and turns load-more off; 10 or more moves
                    // page on by one, e.g. page 1 becomes page 2.
                    if (activity.orders.size() < 10) {
                        activity.listView.setPullLoadMore(0x00);
                    } else {
                        activity.page++;
                        activity.listView.setPullLoadMore(0x01);
                    }
                }
                activity.orders = null;
            }
        }
    }
}

/*
 * Shows user-list results: every message hides loading and stops refresh, message 0 replaces users
 * with userList, and message 1 finishes a load-more. Both turn pull-to-load-more off below 10
 * items and on at 10 or more, moving page forward by one.
 */
package com.evriza.www.activity.giftexch;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DetailOneYuanShopUserHandler extends Handler {

    final DetailOneYuanShopUserActivity activity;

    DetailOneYuanShopUserHandler(DetailOneYuanShopUserActivity detailOneYuanShopUserActivity) {
        super();
        activity = detailOneYuanShopUserActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.listView.stopRefresh();
        switch (msg.what) {
            case 0: {
                // A null or empty userList shows the no-data layout, and the break skips paging,
                // leaving load-more as it was.
                if (activity.userList != null && activity.userList.size() != 0) {
                    activity.noDataLayout.setVisibility(View.GONE);
                    activity.users.clear();
                    activity.users.addAll(activity.userList);
                    activity.adapter.notifyDataChanged(activity.users, 1);
                } else {
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    break;
                }
                if (activity.users != null) {
                    if (activity.users.size() < 10) {
                        activity.listView.setPullLoadMore(0x00);
                    } else {
                        activity.listView.setPullLoadMore(0x01);
                        activity.page++;
                    }
                }
                break;
            }
            case 1:
                // moreUserList is nulled after use, so only a fresh load-more result passes; the
                // rows shown still come from the full userList, while moreUserList only sets
                // paging.
                if (activity.moreUserList != null) {
                    if (activity.userList != null) {
                        activity.users.clear();
                        activity.users.addAll(activity.userList);
                        activity.adapter.notifyDataChanged(activity.users, 1);
                    }
                    // For example, a load-more of 4 users ends paging, while one of 10 lets the
                    // next pull fetch another page.
                    if (activity.moreUserList.size() < 10) {
                        activity.listView.setPullLoadMore(0x00);
                    } else {
                        activity.listView.setPullLoadMore(0x01);
                        activity.page++;
                    }
                    activity.moreUserList = null;
                }
                break;
            default:
                break;
        }
    }
}

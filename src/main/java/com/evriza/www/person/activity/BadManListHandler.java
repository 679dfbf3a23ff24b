/*
 * Applies a loaded list to PersonBadManActivity when a message with what 0 arrives. It copies
 * badManList into badMen, the list the adapter is refreshed with, shows or hides the empty view,
 * and may enable load-more. It then reports the row count as the activity's result. Other what
 * values are ignored.
 */
package com.evriza.www.person.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class BadManListHandler extends Handler {
    final PersonBadManActivity activity;

    BadManListHandler(PersonBadManActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            if (activity.listView != null && activity.badMen != null && activity.badManAdapter != null) {
                activity.listView.stopRefresh();
                if (activity.badManList != null) {
                    int count = activity.badManList.size();
                    if (count > 0) {
                        // More than 8 entries, for example 9, turns on pull-to-load-more with flag
                        // 1; 8 or fewer leave the setting as it was.
                        if (count > 8) {
                            activity.listView.setPullLoadMore(1);
                        }
                        activity.noDataLayout.setVisibility(View.GONE);
                    } else {
                        activity.noDataLayout.setVisibility(View.VISIBLE);
                    }
                    // badMen is cleared before it is refilled, so the adapter gets exactly the new
                    // list instead of old rows followed by duplicates.
                    activity.badMen.clear();
                    activity.badMen.addAll(activity.badManList);
                    activity.badManAdapter.notifyDataChanged(activity.badMen);
                    // The caller gets the count under key_badman with RESULT_BAD_MAN; an empty
                    // list reports 0.
                    activity.setResult(PersonBadManActivity.RESULT_BAD_MAN, new Intent().putExtra("key_badman", count));
                }
                activity.loadingLayout.setVisibility(View.GONE);
                activity.refresh = false;
            } else {
                // If the list view, badMen or the adapter is missing, only the empty view is
                // shown. Loading stays visible and refresh keeps its value.
                activity.noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}

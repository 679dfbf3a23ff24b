/*
 * Updates PersonGiftActivity from three messages. Message 0 copies the loaded gifts into the page
 * list and hides loading. Message 4 stops load-more with a toast. Message 3 sets the in and out
 * tab titles.
 */
package com.evriza.www.person.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evriza.www.util.ToastUtil2;

class GiftHandler extends Handler {
    final PersonGiftActivity activity;

    GiftHandler(PersonGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            // When gifts is null nothing changes: loading stays visible and refreshing stays set.
            if (activity.gifts != null) {
                activity.pageGifts.clear();
                activity.pageGifts.addAll(activity.gifts);
                activity.adapter.notifyDataChanged(activity.pageGifts);
                activity.loadingLayout.setVisibility(View.GONE);
                activity.refreshing = false;
            }
        } else if (msg.what == 4) {
            activity.listView.setPullLoadMore(0);
            ToastUtil2.showToast(activity, "暂无更多内容");
        } else if (msg.what == 3) {
            // inTitle and outTitle must be filled before message 3 is sent, or the tabs show stale
            // text.
            activity.inTab.setText(activity.inTitle);
            activity.outTab.setText(activity.outTitle);
        }
    }
}

/*
 * Applies a finished HallActiveFriendFrag load when message 0 arrives: it ends the
 * pull-to-refresh, hides the loading view, shows the fetched friends and settles the extra page
 * used for loading more.
 */
package com.evriza.www.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evriza.www.util.ToastUtil2;

class ActiveFriendHandler extends Handler {
    final HallActiveFriendFrag owner;
    ActiveFriendHandler(HallActiveFriendFrag frag){
        owner = frag;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            owner.listView.onRefreshComplete();
            owner.loadingLayout.setVisibility(View.GONE);
            owner.firstPage = false;
            if (owner.friendList != null) {
                // friends is cleared and refilled rather than reassigned, so the adapter keeps
                // getting the same list object, now holding friendList's entries.
                owner.friends.clear();
                owner.friends.addAll(owner.friendList);
                owner.adapter.notifyDataChanged(owner.friends);
            }
            if (owner.extraFriendList != null) {
                // An empty extra page only shows the no-more-content toast and is left in place; a
                // non-empty one moves nextPageIndex on by one, e.g. 2 to 3, and is then cleared
                // and dropped.
                if (owner.extraFriendList.size() == 0) {
                    ToastUtil2.showToast(owner.context, "暂无更多内容");
                } else {
                    owner.nextPageIndex = owner.nextPageIndex + 1;
                    owner.extraFriendList.clear();
                    owner.extraFriendList = null;
                }
            }
        }
    }
}

/*
 * Applies a finished friend-list load on the main thread when message 0 arrives. It hides the
 * loading view, clears refreshing, copies friends into extraFriends for the adapter, and may
 * advance pageSize.
 */
package com.evriza.www.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HallRegListHandler extends Handler {
	final HallRegListFriendFrag owner;
	HallRegListHandler(HallRegListFriendFrag fragment) {
		owner = fragment;
	}
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            owner.loadingLayout.setVisibility(View.GONE);
            owner.refreshing = false;
            if (owner.friends != null) {
                owner.extraFriends.clear();
                owner.extraFriends.addAll(owner.friends);
                owner.adapter.notifyDataChanged(owner.extraFriends);
            }
            // A batch of more than nine, so ten or more, counts as a full page: a batch of 10
            // raises pageSize, while a batch of 9 leaves it as it is.
            if (owner.moreFriends != null && owner.moreFriends.size() > 9) {
                owner.pageSize++;
            }
            // Nulling moreFriends keeps a later message from counting the same batch a second
            // time.
            owner.moreFriends = null;
        }
    }
}

/*
 * Applies a finished HallDiscChargeFrag load on message 0: it hides the loading view, shows either
 * the fetched list or the empty view, then settles the extra page used for loading more.
 */
package com.evriza.www.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evriza.www.util.ToastUtil2;

class DiscChargeHandler extends Handler {
    final HallDiscChargeFrag owner;
    DiscChargeHandler(HallDiscChargeFrag frag){
        owner = frag;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            owner.loadingLayout.setVisibility(View.GONE);
            if (owner.friendList != null) {
                // An empty result still clears the adapter and shows the empty view, but returns
                // early, so firstPage keeps its value and extraFriendList is left as it is.
                if (owner.friendList.size() == 0) {
                    owner.friends.clear();
                    owner.friends.addAll(owner.friendList);
                    owner.adapter.notifyDataChanged(owner.friends);
                    owner.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                owner.firstPage = false;
                owner.emptyView.setVisibility(View.GONE);
                owner.friends.clear();
                owner.friends.addAll(owner.friendList);
                owner.adapter.notifyDataChanged(owner.friends);
            }

            if (owner.extraFriendList != null) {
                if (owner.extraFriendList.size() == 0) {
                    // The toast appears only when loadingFlag is false, which the pull-up path
                    // sets.
                    if (!owner.loadingFlag)
                        ToastUtil2.showToast(owner.context, "暂无更多内容");
                } else {
                    owner.type += 1;
                    owner.extraFriendList.clear();
                }
                // Nulling extraFriendList in both cases keeps a later message 0 from counting the
                // same page again; a non-empty page has first moved type on, e.g. 1 to 2.
                owner.extraFriendList = null;
            }
        }
    }
}

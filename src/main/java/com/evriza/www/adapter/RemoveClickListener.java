/*
 * Holds the FriendInfo bound to a row and, on click, starts removal of that user's number through
 * the adapter's removeBlackOrFriend.
 */
package com.evriza.www.adapter;

import android.view.View;

import com.evriza.www.entity.FriendInfo;

class RemoveClickListener implements View.OnClickListener {
    final BadManAdapter owner;

    private final FriendInfo badMan;

    RemoveClickListener(BadManAdapter adapter, FriendInfo badMan) {
        owner = adapter;
        this.badMan = badMan;
    }

    @Override
    public void onClick(View v) {
        owner.removeBlackOrFriend(badMan.getNum());
    }
}

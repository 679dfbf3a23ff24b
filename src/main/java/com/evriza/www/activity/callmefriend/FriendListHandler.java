package com.evriza.www.activity.callmefriend;

import android.os.Handler;
import android.os.Message;

import java.util.Collections;

/**
 * Rebuilds the friend list when a message arrives. what 1 means friend data is available. Any
 * other value leaves only the attention and fans group rows.
 */
class FriendListHandler extends Handler {

    final MyFriendFragment f;

    FriendListHandler(MyFriendFragment f) {
        this.f = f;
    }    

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                f.allFriends.clear();
                f.allFriends.addAll(f.friendData.getFriendList());
                // The result of buildFriendList replaces allFriends. Sorting runs before the group
                // rows are inserted, so they stay at positions 0 and 1, where
                // FriendListItemClickListener expects them.
                f.allFriends = f.buildFriendList(f.allFriends);
                Collections.sort(f.allFriends, f.pinyinComparator);
                f.allFriends.add(0, f.attentionGroup);
                f.fansGroup.setFansNum(f.friendData.getFanscount());
                f.allFriends.add(1, f.fansGroup);
                f.adapter.updateListView(f.allFriends, 0);
            } else {
                f.allFriends.clear();
                f.allFriends.add(0, f.attentionGroup);
                f.allFriends.add(1, f.fansGroup);
                f.adapter.updateListView(f.allFriends, 0);
            }
        }
    }

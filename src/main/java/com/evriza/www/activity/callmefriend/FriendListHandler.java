/*
 * Rebuilds the friend list when loading ends. On code 1 the loaded friends are passed through
 * buildFriendList and sorted by the pinyin comparator, and the attention and fans group rows are
 * put at positions 0 and 1. Any other code leaves only those two rows.
 */
package com.evriza.www.activity.callmefriend;

import android.os.Handler;
import android.os.Message;

import java.util.Collections;

class FriendListHandler extends Handler {

    final MyFriendFragment fragment;

    FriendListHandler(MyFriendFragment fragment) {
        this.fragment = fragment;
    }    

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                fragment.allFriends.clear();
                fragment.allFriends.addAll(fragment.friendData.getFriendList());
                // The field is reassigned to buildFriendList's result, so the sort and the inserts
                // act on the returned list.
                fragment.allFriends = fragment.buildFriendList(fragment.allFriends);
                Collections.sort(fragment.allFriends, fragment.pinyinComparator);
                // The group rows are inserted after sorting so they stay first;
                // FriendListItemClickListener treats positions 0 and 1 as these rows.
                fragment.allFriends.add(0, fragment.attentionGroup);
                fragment.fansGroup.setFansNum(fragment.friendData.getFanscount());
                fragment.allFriends.add(1, fragment.fansGroup);
                fragment.adapter.updateListView(fragment.allFriends, 0);
            } else {
                fragment.allFriends.clear();
                fragment.allFriends.add(0, fragment.attentionGroup);
                fragment.allFriends.add(1, fragment.fansGroup);
                fragment.adapter.updateListView(fragment.allFriends, 0);
            }
        }
    }

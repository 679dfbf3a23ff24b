/*
 * Opens a screen for a tapped row of the friend list. With filterMode 0 the rows come from
 * allFriends: positions 0 and 1 open the attention and fans lists, and other rows open the
 * friend's profile. In any other mode the row is read from filteredFriends and always opens the
 * profile.
 */
package com.evriza.www.activity.callmefriend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.api.StatApi;

/**
 * 好友列表项点击：过滤模式下进好友详情；否则按位置分发（0/1关注/粉丝组，其余好友详情）
 */
class FriendListItemClickListener implements AdapterView.OnItemClickListener {
    final MyFriendFragment fragment;

    FriendListItemClickListener(MyFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (fragment.allFriends != null) {
            Intent intent = new Intent();
            if (fragment.filterMode == 0) {
                if (position == 0) {
                    // 我的关注
                    intent.setClass(fragment.context,
                            MyAttentionFriendActivity.class);
                    intent.putExtra("type", 1);
                    // shouldRefresh is static on MyFriendFragment. It is set true when a group
                    // list is opened and false when a profile is opened.
                    MyFriendFragment.shouldRefresh = true;

                    StatApi.pageStatistic("40");// 我的关注点击量
                } else if (position == 1) {
                    // 我的粉丝
                    intent.setClass(fragment.context,
                            MyAttentionFriendActivity.class);
                    intent.putExtra("type", 2);
                    MyFriendFragment.shouldRefresh = true;

                    StatApi.pageStatistic("41");// 我的粉丝点击量
                } else {
                    intent.setClass(fragment.context, FriendPersonActivity.class);
                    // Here position indexes allFriends directly, because the group rows are part
                    // of that list.
                    intent.putExtra("num", fragment.allFriends.get(position).getNum());
                    intent.putExtra("call_source", 10);
                    MyFriendFragment.shouldRefresh = false;
                }

                fragment.startActivity(intent);

            } else {
                StatApi.pageStatistic("7");// 跳转好友资料

                intent.setClass(fragment.context, FriendPersonActivity.class);
                // position indexes filteredFriends directly, with no offset for group rows.
                intent.putExtra("num", fragment.filteredFriends.get(position).getNum());
                intent.putExtra("call_source", 10);
                MyFriendFragment.shouldRefresh = false;
                fragment.startActivity(intent);
            }
        }
    }
}

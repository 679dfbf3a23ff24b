package com.evriza.www.activity.callmefriend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.api.StatApi;

/**
 * 我的关注/粉丝列表项点击：跳转好友详情
 */
class MyAttentionFriendItemClickListener implements AdapterView.OnItemClickListener {
    final MyAttentionFriendActivity activity;

    MyAttentionFriendItemClickListener(MyAttentionFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // List position 1 maps to cachedFriends index 0, because one row comes before the entries
        // in this list.
        if (activity.cachedFriends != null) {
            activity.skipResume = true;
            Intent intent = new Intent(activity.context,
                    FriendPersonActivity.class);
            intent.putExtra("num", activity.cachedFriends.get(position - 1).getNum());
            // friendType 1 is the attention list. Any other value is treated as the fans list,
            // which gets a different call_source and stat page.
            if (activity.friendType == 1) {
                // 关注列表
                intent.putExtra("call_source", 4);
                StatApi.pageStatistic("8");// 跳转好友详细资料 关注
            } else {
                // 粉丝列表
                intent.putExtra("call_source", 11);
                StatApi.pageStatistic("9");// 跳转好友详细资料 粉丝
            }

            activity.startActivity(intent);
        }
    }
}

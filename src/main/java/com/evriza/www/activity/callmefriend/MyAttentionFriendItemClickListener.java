package com.evriza.www.activity.callmefriend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.api.StatApi;

/**
 * 我的关注/粉丝列表项点击：跳转好友详情
 */
class MyAttentionFriendItemClickListener implements AdapterView.OnItemClickListener {
    final MyAttentionFriendActivity f;

    MyAttentionFriendItemClickListener(MyAttentionFriendActivity activity) {
        this.f = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // List position 1 maps to cachedFriends index 0, because one row comes before the entries
        // in this list.
        if (f.cachedFriends != null) {
            f.skipResume = true;
            Intent intent = new Intent(f.context,
                    FriendPersonActivity.class);
            intent.putExtra("num", f.cachedFriends.get(position - 1).getNum());
            // friendType 1 is the attention list. Any other value is treated as the fans list,
            // which gets a different call_source and stat page.
            if (f.friendType == 1) {
                // 关注列表
                intent.putExtra("call_source", 4);
                StatApi.pageStatistic("8");// 跳转好友详细资料 关注
            } else {
                // 粉丝列表
                intent.putExtra("call_source", 11);
                StatApi.pageStatistic("9");// 跳转好友详细资料 粉丝
            }

            f.startActivity(intent);
        }
    }
}

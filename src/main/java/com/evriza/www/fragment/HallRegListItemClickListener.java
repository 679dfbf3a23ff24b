/*
 * Opens a friend's profile in FriendPersonActivity when a row of this friend list is tapped, after
 * recording a click statistic.
 */
package com.evriza.www.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.activity.callmefriend.FriendPersonActivity;
import com.evriza.www.api.StatApi;
import com.evriza.www.entity.FriendInfo;

class HallRegListItemClickListener implements AdapterView.OnItemClickListener {
	final HallRegListFriendFrag owner;
	HallRegListItemClickListener(HallRegListFriendFrag fragment) {
		owner = fragment;
	}
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position,
            long id) {
        // Taps do nothing while friends is null or empty.
        if (owner.friends != null && owner.friends.size() > 0) {
            // Row positions run one ahead of the friends list: position 0 is ignored, and position
            // 3 reads friends.get(2).
            int realPos = position - 1;
            if (realPos < 0) {
                return;
            }
            owner.skipNextLoad = true;
            FriendInfo friend = owner.friends.get(realPos);
            if (friend != null){
            	/**
            	 * 友点点击类型统计
            	 */
            	StatApi.pageStatistic("5");
                Intent intent = new Intent(owner.context, FriendPersonActivity.class);
                intent.putExtra("num", friend.getNum());
                // The same-city list passes 8 for call_source; this list passes 3.
                intent.putExtra("call_source", 3);
                owner.startActivity(intent);
            }
        }
    }
}

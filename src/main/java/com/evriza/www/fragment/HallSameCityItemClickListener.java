/*
 * Opens a friend's profile in FriendPersonActivity when a same-city row is tapped, after recording
 * a click statistic.
 */
package com.evriza.www.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.activity.callmefriend.FriendPersonActivity;
import com.evriza.www.api.StatApi;
import com.evriza.www.entity.FriendInfo;

class HallSameCityItemClickListener implements AdapterView.OnItemClickListener {
	final HallSameCityFrag owner;
	HallSameCityItemClickListener(HallSameCityFrag fragment) {
		owner = fragment;
	}
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.friends != null && owner.friends.size() > 0) {
            // Row positions run one ahead of friends: position 0 is ignored, and position 1 reads
            // friends.get(0).
            int realPos = position - 1;
            if (realPos < 0) {
                return;
            }
            owner.skipNextLoad = true;
            FriendInfo friend = owner.friends.get(realPos);
            if (friend != null) {
            	/**
            	 *  友点点击类型统计
            	 */
            	StatApi.pageStatistic("2");
                Intent intent = new Intent(owner.context, FriendPersonActivity.class);
                intent.putExtra("num", friend.getNum());
                // The friend list handled by HallRegListItemClickListener passes 3 for
                // call_source; this list passes 8.
                intent.putExtra("call_source", 8);
                owner.startActivity(intent);
            }
        }
    }
}

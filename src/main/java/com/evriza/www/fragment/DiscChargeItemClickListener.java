/*
 * Opens FriendPersonActivity for the tapped entry of a HallDiscChargeFrag list, sending the
 * entry's num with call_source 7 and recording page statistic code 1; nothing happens while
 * friendList is null or empty.
 */
package com.evriza.www.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.activity.callmefriend.FriendPersonActivity;
import com.evriza.www.api.StatApi;
import com.evriza.www.entity.FriendInfo;

class DiscChargeItemClickListener implements AdapterView.OnItemClickListener {
    final HallDiscChargeFrag owner;
    DiscChargeItemClickListener(HallDiscChargeFrag frag){
        owner = frag;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (owner.friendList != null && owner.friendList.size() > 0) {
            // Positions are offset by one: position 0 returns early and position 1 maps to
            // friendList.get(0).
            int pos = position - 1;
            if (pos < 0)
                return;
            // skipNextResume is set on the owner before the activity starts, and stays set even
            // when the entry turns out null.
            owner.skipNextResume = true;
            FriendInfo f = owner.friendList.get(pos);
            if (f == null)
                return;
            StatApi.pageStatistic("1");
            Intent intent = new Intent(owner.context,
                    FriendPersonActivity.class);
            intent.putExtra("num", f.getNum());
            intent.putExtra("call_source", 7);
            owner.startActivity(intent);
        }
    }
}

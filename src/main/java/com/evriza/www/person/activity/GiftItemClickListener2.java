/*
 * Opens FriendGiftDetail for a tapped gift row in PersonGiftActivity, with extras that depend on
 * giftType. giftType 1 and 2 each build their own extras; any other value does nothing.
 */
package com.evriza.www.person.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.activity.callmefriend.FriendGiftDetail;
import com.evriza.www.entity.AppConfig;

class GiftItemClickListener2 implements AdapterView.OnItemClickListener {
    final PersonGiftActivity activity;

    GiftItemClickListener2(PersonGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Type 1 sends the current uid as key_num and the gift's num as key_tnum.
        if (activity.giftType == 1) {
            intent.setClass(activity.context, FriendGiftDetail.class);
            intent.putExtra("key_num", AppConfig.uid);
            // Rows are shifted by one against gifts, so row 1 reads gifts.get(0).
            intent.putExtra("key_tnum", activity.gifts.get(position - 1).getNum());
            intent.putExtra("key_pid", activity.gifts.get(position - 1).getGiftId());
            intent.putExtra("key_type", activity.giftType);
            activity.startActivity(intent);
        } else if (activity.giftType == 2) {
            intent.setClass(activity.context, FriendGiftDetail.class);
            intent.putExtra("key_num", activity.gifts.get(position - 1).getNum());
            intent.putExtra("key_tnum", activity.gifts.get(position - 1).getNum());
            intent.putExtra("key_tnick", activity.gifts.get(position - 1).getNick());
            intent.putExtra("key_pid", activity.gifts.get(position - 1).getGiftId());
            // key_type repeats giftType so the detail screen knows which of the two extra layouts
            // it got.
            intent.putExtra("key_type", activity.giftType);
            activity.startActivity(intent);
        }
    }
}

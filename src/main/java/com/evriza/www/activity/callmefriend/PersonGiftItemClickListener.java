/*
 * Opens a gift wall when any gift item is tapped, once profile data has loaded: PersonGiftActivity
 * for your own profile, or FriendGiftActivity for another user. The tapped position is not used.
 */
package com.evriza.www.activity.callmefriend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.person.activity.PersonGiftActivity;

/**
 * 礼物墙监听器
 */
class PersonGiftItemClickListener implements AdapterView.OnItemClickListener {

	final FriendPersonActivity activity;

	PersonGiftItemClickListener(FriendPersonActivity friendPersonActivity) {
		this.activity = friendPersonActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 跳转至礼物墙页面
		if (activity.userDetail != null) {
			activity.intent = new Intent();
			if (activity.isSelf) {
				activity.intent.setClass(activity.context, PersonGiftActivity.class);
			} else {
				activity.intent.setClass(activity.context, FriendGiftActivity.class);
				// The user number is turned into a string by adding it to an empty string, and is
				// passed under key_num.
				activity.intent.putExtra("key_num", "" + activity.userDetail.getNum());
			}
			activity.startActivity(activity.intent);
		}
	}
}

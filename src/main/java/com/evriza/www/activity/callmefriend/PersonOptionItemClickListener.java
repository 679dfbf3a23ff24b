/*
 * Handles taps on the profile action popup. Each follow or blacklist entry toggles: it starts the
 * cancel or the add AsyncTask, based on the current followed or blackListed flag. A report entry
 * builds and shows the phone dialog.
 */
package com.evriza.www.activity.callmefriend;

import android.view.View;
import android.widget.AdapterView;

class PersonOptionItemClickListener implements AdapterView.OnItemClickListener {

	final FriendPersonActivity activity;

	PersonOptionItemClickListener(FriendPersonActivity friendPersonActivity) {
		this.activity = friendPersonActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.userDetail != null) {
			// When relationState is 2 the menu has no follow entry, so position 0 is blacklist and
			// 1 is report. Otherwise 0 is follow, 1 is blacklist and 2 is report.
			if (activity.relationState == 2) {
				switch (position) {
				case 0://拉黑
					if (activity.blackListed) {
						activity.new RemoveBlackListTask().execute();
					} else {
						activity.new AddBlackListTask().execute();
					}
					break;
				case 1://举报
					activity.showPhoneDialog();
					activity.phoneDialog.show();
					break;
				}
			} else {
				switch (position) {
				case 0://关注
					if (activity.followed) {
						activity.new CancelAttentionTask().execute();
					} else {
						activity.new AttentionTask().execute();
					}
					break;
				case 1://拉黑
					if (activity.blackListed) {
						activity.new RemoveBlackListTask().execute();
					} else {
						activity.new AddBlackListTask().execute();
					}
					break;
				case 2://举报
					activity.showPhoneDialog();
					activity.phoneDialog.show();
					break;
				}
			}
			// The popup closes after any position, but the whole method does nothing while
			// userDetail is null.
			activity.actionPopup.dismiss();
		}
	}
}

/*
 * Handles taps on the photo grid. On your own profile, position 0 opens the upload dialog set up
 * for an album photo and other positions open PersonPhotoActivity. On another user's profile,
 * every position opens FriendPhotoActivity. Both photo pages get the user number as a string under
 * key_num.
 */
package com.evriza.www.activity.callmefriend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.person.activity.PersonPhotoActivity;

/**
 * 照片列表监听器
 */
class PersonPhotoItemClickListener implements AdapterView.OnItemClickListener {

	final FriendPersonActivity activity;

	PersonPhotoItemClickListener(FriendPersonActivity friendPersonActivity) {
		this.activity = friendPersonActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		if (activity.isSelf) {// 是个人中心
			// avatarEdit and avatarName are set before the dialog shows because
			// PhotoSourceClickListener and UploadPhotoRunnable read them later to name and route
			// the upload.
			if (position == 0) {
				activity.imgType = 3;
				activity.avatarEdit = false;
				activity.avatarName = "albumphoto.jpg";
				activity.photoDialogTitle.setText("上传图片");
				activity.photoDialog.show();
			} else {
				if (activity.userDetail != null) {
					intent.setClass(activity.context, PersonPhotoActivity.class);
					intent.putExtra("key_num", "" + activity.userDetail.getNum());
					activity.startActivity(intent);
				}
			}
		} else {// 好友个人中心
			if (activity.userDetail != null) {
				intent.setClass(activity.context, FriendPhotoActivity.class);
				intent.putExtra("key_num", "" + activity.userDetail.getNum());
				activity.startActivity(intent);
			}
		}
	}
}

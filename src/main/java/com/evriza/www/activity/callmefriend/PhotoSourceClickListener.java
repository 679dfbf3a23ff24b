/*
 * Handles the two rows of the photo source dialog, camera or library, and closes the dialog after
 * any click, including unknown ids.
 */
package com.evriza.www.activity.callmefriend;

import android.view.View;

import com.evriza.jm.R;
import com.evriza.www.util.CameraUtil;

/**
 * 照片来源点击监听器
 */
class PhotoSourceClickListener implements View.OnClickListener {

	final FriendPersonActivity activity;

	PhotoSourceClickListener(FriendPersonActivity friendPersonActivity) {
		this.activity = friendPersonActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_takePhoto:// 拍照
			// The camera file path returned is kept in avatarPath for the later upload. The
			// library branch leaves avatarPath as it is here.
			activity.avatarPath = CameraUtil.jumpToCamera(activity, CameraUtil.REQUEST_CODE_CAMERA, activity.avatarName);
			break;
		case R.id.linear_selectPhoto:
			CameraUtil.jumpToLibraryForPhoto(activity, CameraUtil.REQUEST_CODE_LIBRARY);
			break;
		default:
			break;
		}
		activity.photoDialog.dismiss();
	}
}

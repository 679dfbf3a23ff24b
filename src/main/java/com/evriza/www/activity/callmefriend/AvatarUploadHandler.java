/*
 * Shows upload results that UploadPhotoRunnable posts: what is the server's success code (0 when
 * there is no result) and obj is the server's message text. It hides the loading view, then shows
 * a failure toast, an avatar-review notice or an album success, and for code 2 puts avatarPath
 * first in the photo grid.
 */
package com.evriza.www.activity.callmefriend;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.evriza.www.util.ToastUtil2;

/**
 * 照片上传消息处理器
 */
class AvatarUploadHandler extends Handler {

	final FriendPersonActivity activity;

	AvatarUploadHandler(FriendPersonActivity friendPersonActivity) {
		this.activity = friendPersonActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingLayout.setVisibility(View.GONE);
		switch (msg.what) {
		// Covers code 0 and every code not listed below, falling back to a generic message when
		// the server text is null or empty.
		default:// 上传失败
			String errorMsg = (String) msg.obj;
			if (!TextUtils.isEmpty(errorMsg)) {
				ToastUtil2.showToast(activity.context, errorMsg);
			} else {
				ToastUtil2.showToast(activity.context, "操作失败！");
			}
			break;
		case 1:// 上传成功
			if (activity.avatarEdit) {
				ToastUtil2.showToast(activity.context, "上传头像成功，请等待管理员审核！");
			} else {
				// The path is cleared only after an album upload; an avatar upload keeps it.
				activity.avatarPath = "";
				ToastUtil2.showToast(activity.context, "上传成功！");
			}
			break;
		case 2:// 刷新
			if (activity.userDetail != null) {
				// 将照片加到列表首位并刷新界面
				activity.userDetail.getStphotos().add(0, activity.avatarPath);
				activity.photoGridAdapter.notifyDataChanged(activity.userDetail.getStphotos(), 0);
			}
			break;
		}
	}
}

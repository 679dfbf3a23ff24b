/*
 * Uploads the image at avatarPath off the main thread, as the avatar when avatarEdit is set and
 * otherwise as an album photo. It posts the server's success code as what and its event text as
 * obj to uploadHandler. A null result becomes code 0, and nothing is posted while userDetail is
 * null.
 */
package com.evriza.www.activity.callmefriend;

import android.os.Message;

import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;

class UploadPhotoRunnable implements Runnable {

	final FriendPersonActivity activity;

	UploadPhotoRunnable(FriendPersonActivity friendPersonActivity) {
		this.activity = friendPersonActivity;
	}

	@Override
	public void run() {
		if (activity.userDetail != null) {
			ApiResult result = null;
			if (activity.avatarEdit) {
				result = ServerApi.uploadAvatarReq(activity.avatarPath);
			} else {
				result = ServerApi.uploadPhoto(0, "", activity.avatarPath);
			}
			Message msg = activity.uploadHandler.obtainMessage();
			if (result != null) {
				msg.what = result.getSuccess();
				msg.obj = result.getEvent();
			} else {
				msg.what = 0;
			}
			msg.sendToTarget();
		}
	}
}

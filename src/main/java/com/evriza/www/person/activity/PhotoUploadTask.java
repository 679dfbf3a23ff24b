package com.evriza.www.person.activity;

import android.os.Message;

import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;

/**
 * Runs off the UI thread and reports through uploadHandler. what carries the success code and obj the
 * event text.
 */
class PhotoUploadTask implements Runnable {
	final PersonPhotoActivity activity;

	PhotoUploadTask(PersonPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiResult result = ServerApi.uploadPhoto(0, "", activity.imagePath);
		Message msg = activity.uploadHandler.obtainMessage();
		if (result != null) {
			msg.what = result.getSuccess();
			msg.obj = result.getEvent();
		} else {
			// A null result is sent as 0 with no obj, so the handler shows its generic failure
			// text.
			msg.what = 0;
		}
		msg.sendToTarget();
	}
}

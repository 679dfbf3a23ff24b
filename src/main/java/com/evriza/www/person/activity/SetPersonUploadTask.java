/*
 * Background Runnable that uploads avatarPath either as an avatar or as an album photo, depending
 * on isAvatarEdit, and posts the outcome to uiHandler.
 */
package com.evriza.www.person.activity;

import android.os.Message;

import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;

class SetPersonUploadTask implements Runnable {
	final SetPersonActivity setPersonActivity;
	SetPersonUploadTask(SetPersonActivity activity){
		setPersonActivity=activity;
	}
	@Override
	public void run() {
		// With a null user nothing is uploaded and no message is posted, so the handler never
		// runs.
		if(setPersonActivity.user != null){
			ApiResult result=null;
			if (setPersonActivity.isAvatarEdit) {
				result = ServerApi.uploadAvatarReq(setPersonActivity.avatarPath);
			} else {
				result = ServerApi.uploadPhoto(0, "", setPersonActivity.avatarPath);
			}
			Message msg = setPersonActivity.uiHandler.obtainMessage();
			// A null result is posted as code 0 with no text.
			if (result!=null) {
				msg.what = result.getSuccess();
				msg.obj = result.getEvent();
			}else{
				msg.what = 0;
			}
			msg.sendToTarget();
		}
	}

}

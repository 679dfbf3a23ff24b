/*
 * Background Runnable that uploads a photo using the path given at construction plus the
 * activity's photoPath, then posts the outcome to the activity's handler.
 */
package com.evriza.www.person.activity;

import android.os.Message;

import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;

class PersonSetPhotoNameUploadTask implements Runnable {
	private final String photoPath;
	final PersonSetPhotoNameActivity setPhotoNameActivity;
	PersonSetPhotoNameUploadTask(PersonSetPhotoNameActivity activity,String path){
		setPhotoNameActivity=activity;
		photoPath=path;
	}
	@Override
	public void run() {
		ApiResult result = ServerApi.uploadPhoto(0, photoPath,setPhotoNameActivity.photoPath);
		Message msg = setPhotoNameActivity.handler.obtainMessage();
		// A null result is posted as code 0 with no text; otherwise the success code and event
		// text become what and obj.
		if (result!=null) {
			msg.what = result.getSuccess();
			msg.obj = result.getEvent();
		}else{
			msg.what = 0;
		}
		msg.sendToTarget();
	}

}

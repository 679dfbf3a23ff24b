/*
 * Click handler for the photo source dialog: the camera and library options each start the
 * matching picker, and the dialog is closed on every click.
 */
package com.evriza.www.person.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.evriza.jm.R;
import com.evriza.www.util.CameraUtil;

class SetPersonPhotoSourceClickListener implements OnClickListener{
	final SetPersonActivity setPersonActivity;
	SetPersonPhotoSourceClickListener(SetPersonActivity activity){
		setPersonActivity=activity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_takePhoto:
			// jumpToCamera is passed avatarFileName, and its return value is stored in avatarPath.
			// The library option leaves avatarPath unchanged.
			setPersonActivity.avatarPath = CameraUtil.jumpToCamera(setPersonActivity,CameraUtil.REQUEST_TAKE_PHOTO,setPersonActivity.avatarFileName);
			break;
		case R.id.linear_selectPhoto:
			CameraUtil.jumpToLibraryForPhoto(setPersonActivity,CameraUtil.REQUEST_SELECT_PHOTO);
			break;
		}
		setPersonActivity.photoDialog.dismiss();
	}
}

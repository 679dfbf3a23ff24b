/*
 * Handles the buttons of PersonPhotoActivity's two dialogs by view id: the photo-source dialog
 * (camera, gallery, cancel) and the delete confirmation (delete, cancel). Choosing a source sets
 * selectMode before leaving for the camera or gallery; for the camera, the returned file path is
 * kept in imagePath.
 */
package com.evriza.www.person.activity;

import android.view.View;

import com.evriza.jm.R;
import com.evriza.www.util.CameraUtil;

class PhotoMenuClickListener implements View.OnClickListener {
	final PersonPhotoActivity activity;

	PhotoMenuClickListener(PersonPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.linear_cancel:
			activity.photoSourceDialog.dismiss();
			break;
		case R.id.linear_delete_cancel:
			activity.deleteDialog.dismiss();
			break;
		case R.id.linear_delete:
			// Deletion starts before the dialog closes, and its result arrives later through a
			// handler.
			activity. new DeletePhotoTask().execute();
			activity.deleteDialog.dismiss();
			break;
		case R.id.linear_takePhoto:
			activity.selectMode = true;
			activity.imagePath = CameraUtil.jumpToCamera(activity, CameraUtil.photoDir
					, "albumphoto.jpg");
			activity.photoSourceDialog.dismiss();
			break;
		case R.id.linear_selectPhoto:
			activity.selectMode = true;
			CameraUtil.jumpToLibraryForPhoto(activity, CameraUtil.libraryRequestCode);
			activity.photoSourceDialog.dismiss();
			break;
		}
	}
}

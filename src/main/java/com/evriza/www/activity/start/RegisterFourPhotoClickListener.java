/*
 * Handles the rows of the photo choice dialog on RegisterFourActivity: cancel, take a picture, or
 * pick from the library. Each known row dismisses photoDialog after acting, and unknown view ids
 * are ignored.
 */
package com.evriza.www.activity.start;

import android.view.View;

import com.evriza.jm.R;
import com.evriza.www.util.CameraUtil;

class RegisterFourPhotoClickListener implements View.OnClickListener {
    final RegisterFourActivity activity;

    RegisterFourPhotoClickListener(RegisterFourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_cancel:
                activity.photoDialog.dismiss();
                break;
            // The path that CameraUtil returns is kept in imagePath. The picture itself comes back
            // through the activity's result callback under REQUEST_CAMERA.
            case R.id.linear_takePhoto:
                // 拍照
                activity.imagePath = CameraUtil.jumpToCamera(activity,
                        CameraUtil.REQUEST_CAMERA, "faceImage.jpg");
                activity.photoDialog.dismiss();
                break;
            case R.id.linear_selectPhoto:
                CameraUtil.jumpToLibraryForPhoto(activity,
                        CameraUtil.REQUEST_LIBRARY);
                activity.photoDialog.dismiss();
                break;

            default:
                break;
        }
    }
}

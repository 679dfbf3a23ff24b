/*
 * Keeps PersonBigPhotoActivity's current photo, index, image name and caption in step with the
 * page the ViewFlow switches to.
 */
package com.evriza.www.person.activity;

import android.view.View;

import com.evriza.www.view.ViewFlow;

class BigPhotoSwitchListener implements ViewFlow.OnSwitchListener {
    final PersonBigPhotoActivity activity;

    BigPhotoSwitchListener(PersonBigPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitched(View view, int position) {
        if (activity.photos != null) {
            // position indexes photos directly, so it must be below photos.size(); while photos is
            // null nothing changes.
            activity.currentPhoto = activity.photos.get(position);
            activity.currentIndex = position;
            activity.currentName = activity.currentPhoto.getImg();
            activity.nameView.setText(activity.currentPhoto.getName());
        }
    }
}

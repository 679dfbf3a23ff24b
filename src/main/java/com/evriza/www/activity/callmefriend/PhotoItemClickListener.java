/*
 * Opens PersonBigPhotoActivity for a tapped photo, passing the tapped position and the activity's
 * whole photo list as extras. The cast means the list held in photos must be Serializable at
 * runtime, or a ClassCastException is thrown.
 */
package com.evriza.www.activity.callmefriend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.person.activity.PersonBigPhotoActivity;

import java.io.Serializable;

/**
 * 照片点击监听器
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {

	final FriendPhotoActivity activity;

	PhotoItemClickListener(FriendPhotoActivity friendPhotoActivity) {
		this.activity = friendPhotoActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.context, PersonBigPhotoActivity.class);
		intent.putExtra("key_position", position);
		intent.putExtra("key_photos", (Serializable) activity.photos);
		activity.startActivity(intent);
	}
}

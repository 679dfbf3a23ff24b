/*
 * Handles taps on the photo grid. In delete mode a tap toggles the photo's selection, keeping the
 * view holder's check icon, the adapter's position marks and selectedPhotos in step. Outside
 * delete mode it opens the big-photo viewer at the tapped position with the target user id and the
 * full list.
 */
package com.evriza.www.person.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.adapter.PhotoAdapter;
import com.evriza.www.entity.Photo;

import java.io.Serializable;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	final PersonPhotoActivity activity;

	PhotoItemClickListener(PersonPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
		Photo selectedPhoto = null;
		if (activity.photos != null) {
			selectedPhoto = activity.photos.get(position);
		}
		PhotoAdapter.PhotoViewHolder selectedViewHolder = (PhotoAdapter.PhotoViewHolder) view.getTag();
		if (activity.deleteMode) {
			if (activity.selectedPhotos.contains(selectedPhoto)) {
				selectedViewHolder.selectIcon.setVisibility(View.GONE);
				// Positions are passed as strings; for example, position 3 becomes "3".
				activity.photoAdapter.delNumber(position + "");
				activity.selectedPhotos.remove(selectedPhoto);
			} else {
				selectedViewHolder.selectIcon.setVisibility(View.VISIBLE);
				activity.photoAdapter.addNumber(position + "");
				activity.selectedPhotos.add(selectedPhoto);
			}
			// Deselecting the last photo ends delete mode and hides the delete bar, so the next
			// tap opens the viewer.
			if (activity.selectedPhotos.size() == 0) {
				activity.deleteBar.setVisibility(View.GONE);
				activity.deleteMode = false;
			}
		} else {
			Intent intent = new Intent(activity.context, PersonBigPhotoActivity.class);
			intent.putExtra("key_position", position);
			intent.putExtra("key_num", activity.targetUserId);
			intent.putExtra("key_photos", (Serializable) activity.photos);
			activity.startActivity(intent);
		}
	}
}

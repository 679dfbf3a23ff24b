/*
 * A long press outside delete mode enters it, shows the delete bar and marks the pressed photo as
 * the first selection in the icon, the adapter and selectedPhotos, returning true to consume the
 * press.
 */
package com.evriza.www.person.activity;

import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.adapter.PhotoAdapter;
import com.evriza.www.entity.Photo;

class PhotoItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final PersonPhotoActivity activity;

	PhotoItemLongClickListener(PersonPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(final AdapterView<?> parent, View view, int position, long id) {
		boolean consumed = false;
		Photo selectedPhoto = activity.photos.get(position);
		PhotoAdapter.PhotoViewHolder selectedViewHolder = (PhotoAdapter.PhotoViewHolder) view.getTag();
		if (!activity.deleteMode) { // delete mode
			activity.deleteMode = true;
			activity.photoGrid.setPadding(0, 0, 0, 0);
			activity.deleteBar.setVisibility(View.VISIBLE);
			selectedViewHolder.selectIcon.setVisibility(View.VISIBLE);
			activity.photoAdapter.addNumber(position + "");
			activity.selectedPhotos.add(selectedPhoto);
			consumed = true;
		} else {
			// In delete mode the press is left unconsumed and nothing changes here.
			consumed = false;
		}
		return consumed;
	}
}

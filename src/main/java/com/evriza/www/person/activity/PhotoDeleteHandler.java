/*
 * Handles replies for PersonPhotoActivity's photo grid. Every message first hides the loading
 * layout and delete bar and resets the grid padding. Message 1 removes the selected photos from
 * the adapter and leaves delete mode; message 2 pushes activity.photos into the adapter and
 * toggles the empty layout; anything else toasts a failure and clears the adapter.
 */
package com.evriza.www.person.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evriza.www.util.ToastUtil2;

class PhotoDeleteHandler extends Handler {
	final PersonPhotoActivity activity;

	PhotoDeleteHandler(PersonPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.deleteBar.setVisibility(View.GONE);
		activity. photoGrid.setPadding(0, 0, 0, 0);
		
		switch (msg.what) {
		case 1:
			ToastUtil2.showToast(activity, "删除成功");

			activity.photoAdapter.deletePhoto(activity.selectedPhotos);
			activity.deleteMode = false;
			activity.selectedPhotos.clear();
			break;
		case 2:
			if (activity.photos != null) { // record add
				activity.photoAdapter.notifyDataChanged(activity.photos);
				if (activity.photos.size() > 0) {
					activity.noDataLayout.setVisibility(View.GONE);
				} else {
					activity.noDataLayout.setVisibility(View.VISIBLE);
				}
			} else {
				// A null photo list is treated like an empty one.
				activity.noDataLayout.setVisibility(View.VISIBLE);
			}
			break;
		// On failure delete mode ends and selectedPhotos is cleared.
		default:
			ToastUtil2.showToast(activity, "删除失败");
			activity.deleteMode = false;
			activity.selectedPhotos.clear();
			activity.photoAdapter.clear();
			break;
		}
		
	}
}

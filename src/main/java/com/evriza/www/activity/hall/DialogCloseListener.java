/*
 * Click listener that closes the fragment's location dialog, doing nothing if that dialog has not
 * been created yet.
 */
package com.evriza.www.activity.hall;

import android.view.View;

class DialogCloseListener implements View.OnClickListener{
	final MeetListFragment fragment;

	DialogCloseListener(MeetListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View arg0) {
		if (fragment.locationDialog != null) {
			fragment.locationDialog.dismiss();
		}
	}
}

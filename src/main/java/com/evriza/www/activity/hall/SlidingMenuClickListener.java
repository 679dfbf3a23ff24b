/*
 * Closes the score dialog, calls hideAllFragments and then showGiftFragment, and updates the
 * sliding menu views with index 4.
 */
package com.evriza.www.activity.hall;

import android.view.View;

class SlidingMenuClickListener implements View.OnClickListener {
	final MainActivity activity;
	SlidingMenuClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}
	@Override
	public void onClick(View v) {
		activity. getScoreDialog.dismiss();
		MainActivity.hideAllFragments();
		activity. showGiftFragment();
		activity. setSlidingMenuItem(activity. menuTextViews,activity.  menuImageViews, 4);
	}
}

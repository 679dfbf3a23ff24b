/*
 * Handles the help screen's menu button by calling MainActivity's static ShowSlidingMenu, so it
 * reads no state from its fragment.
 */
package com.evriza.www.fragment;

import android.view.View;

import com.evriza.www.activity.hall.MainActivity;

class HelpMenuClickListener implements View.OnClickListener {
	final HelpFragment owner;
	HelpMenuClickListener(HelpFragment fragment) {
		owner = fragment;
	}
	@Override
	public void onClick(View v) {
		MainActivity.ShowSlidingMenu();
	}
}

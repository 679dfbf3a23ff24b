/*
 * Applies the filter chosen in the meet page's popup menu to the visible child page, then reloads
 * that page and closes the menu.
 */
package com.evriza.www.activity.hall;

import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.fragment.BaseFragment;

class MeetItemClickListener implements AdapterView.OnItemClickListener{
	final MeetListFragment fragment;

	MeetItemClickListener(MeetListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Positions 0, 1 and 2 set filterMode to 1, 2 and 0; position 3 also sets extraFilter to 1
		// with filterMode 0, and any other position leaves the filter unchanged but still reloads.
		switch (position) {
		case 0:
			fragment.filterMode = 1;
			fragment.fragments.get(fragment.currentPage).refreshData(fragment.filterMode);
			break;

		case 1:
			fragment.filterMode = 2;
			fragment.fragments.get(fragment.currentPage).refreshData(fragment.filterMode);
			break;
		case 2:
			fragment.filterMode = 0;
			fragment.fragments.get(fragment.currentPage).refreshData(fragment.filterMode);
			break;
		case 3:
			fragment.extraFilter = 1;
			fragment.filterMode = 0;
			((BaseFragment) fragment.fragments.get(fragment.currentPage)).refreshData(
					fragment.filterMode, fragment.extraFilter);
			break;
		}
		fragment.fragments.get(fragment.currentPage).loadAllData();
		fragment.popupMenu.dismiss();
	}
}

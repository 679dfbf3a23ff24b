/*
 * Handles a tap in FriendFastFragment's girl-tag grid. The tapped tag becomes the only selected
 * tag across both the girl and boy lists, both adapters redraw, and a search opens with type 1 and
 * the tag's id as text.
 */
package com.evriza.www.activity.callmefriend;

import android.view.View;
import android.widget.AdapterView;

class FastFriendItemClickListener implements AdapterView.OnItemClickListener{
	
	private final FriendFastFragment fragment;
	
	FastFriendItemClickListener(final FriendFastFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.girlTags.get(position).setSelected(true);
		// The loop skips the tapped position, so its selection set just above survives.
		for (int i = 0; i < fragment.girlTags.size(); i++) {
			if (i != position) {
				fragment.girlTags.get(i).setSelected(false);
			}
		}
		for (int i = 0; i < fragment.boyTags.size(); i++) {
			fragment.boyTags.get(i).setSelected(false);
		}

		fragment.boyAdapter.notifyDataSetChanged();
		fragment.girlAdapter.notifyDataSetChanged();
		
		fragment.openSearchResult(1,
				String.valueOf(fragment.girlTags.get(position).getId()));
	}
}

/*
 * Handles a tap in the boy-tag grid, mirroring the girl-tag listener. It selects only the tapped
 * boy tag, clears every girl tag, redraws both adapters and opens a type 1 search with the tag's
 * id.
 */
package com.evriza.www.activity.callmefriend;

import android.view.View;
import android.widget.AdapterView;

class FastFriendOtherItemClickListener implements AdapterView.OnItemClickListener {

	private final FriendFastFragment fragment;
	
	FastFriendOtherItemClickListener(final FriendFastFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.boyTags.get(position).setSelected(true);
		for (int i = 0; i < fragment.boyTags.size(); i++) {
			if (i != position)
				fragment.boyTags.get(i).setSelected(false);
		}
		for (int i = 0; i < fragment.girlTags.size(); i++) {
			fragment.girlTags.get(i).setSelected(false);
		}

		fragment.boyAdapter.notifyDataSetChanged();
		fragment.girlAdapter.notifyDataSetChanged();
		
		// position indexes boyTags directly, so the grid must list boyTags in the same order.
		fragment.openSearchResult(1,
				String.valueOf(fragment.boyTags.get(position).getId()));
	}
}

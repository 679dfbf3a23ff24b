/*
 * Click listener set on the divider and tips views of FriendSortAdapter rows; it keeps the adapter
 * that created it.
 */
package com.evriza.www.adapter;

import android.view.View;

class SortClickListener implements View.OnClickListener{
	final FriendSortAdapter adapter;

	SortClickListener(FriendSortAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		
	}

}

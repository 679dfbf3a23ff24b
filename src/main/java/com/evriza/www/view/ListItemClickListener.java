/*
 * Reads the position stored as an Integer tag on the clicked item view and forwards it to the
 * list's click listener when one is set.
 */
package com.evriza.www.view;

import android.view.View;

/**
 * 监听ListView中item项的点击事件
 */
class ListItemClickListener implements View.OnClickListener {

	final LinearLayoutForListView listView;
	
	ListItemClickListener(LinearLayoutForListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		if (listView.onListClickListener != null) {
			listView.onListClickListener.onListClick(position);
		}
		
	}

}

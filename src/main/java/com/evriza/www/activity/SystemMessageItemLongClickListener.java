/*
 * Starts a delete by blocking item clicks, remembering the entry index and showing the confirm
 * dialog.
 */
package com.evriza.www.activity;

import android.view.View;
import android.widget.AdapterView;

class SystemMessageItemLongClickListener implements AdapterView.OnItemLongClickListener{
	
	final SystemMessageFragment fragment;
	
	SystemMessageItemLongClickListener(SystemMessageFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		fragment.isLoading=true;
		fragment.deletePosition=position-1;
		fragment.dialog.show();
		// Returning false lets the ordinary click fire as well; isLoading makes the click listener
		// ignore it.
		return false;
	}
}

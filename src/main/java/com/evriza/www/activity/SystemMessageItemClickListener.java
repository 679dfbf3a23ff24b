/*
 * Opens the detail screen for a tapped system message unless a long-press delete is pending, and
 * expects a result under REQUEST_CODE_DELETE.
 */
package com.evriza.www.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SystemMessageItemClickListener implements AdapterView.OnItemClickListener{
	
	final SystemMessageFragment fragment;
	
	SystemMessageItemClickListener(SystemMessageFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!fragment.isLoading) {
			Intent intent=new Intent();
			fragment.skipNextLoad=true;
			intent.setClass(fragment.context, DetailSystemMessageActivity.class);
			// List positions are one ahead of allMessages, so tapping position 3 reads element 2,
			// which is also stored as selectedPosition.
			intent.putExtra("key_tid", fragment.allMessages.get(position-1).getId());
			intent.putExtra("key_type", fragment.allMessages.get(position-1).getType());
			fragment.selectedPosition=position-1;
			fragment.startActivityForResult(intent, SystemMessageFragment.REQUEST_CODE_DELETE);
		}
	}
}

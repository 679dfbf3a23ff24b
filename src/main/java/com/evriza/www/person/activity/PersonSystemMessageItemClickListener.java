/*
 * Item click handler that opens DetailSystemMessageActivity for the tapped system message and
 * waits for its result. It does nothing while a long press has left loaded set.
 */
package com.evriza.www.person.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.evriza.www.activity.DetailSystemMessageActivity;

class PersonSystemMessageItemClickListener implements OnItemClickListener {

	final PersonSystemMessageActivity systemMessageActivity;
	PersonSystemMessageItemClickListener(PersonSystemMessageActivity activity){
		systemMessageActivity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!systemMessageActivity.loaded) {
			Intent intent = new Intent();
			// skipReload is set before the detail screen starts.
			systemMessageActivity.skipReload = true;
			intent.setClass(systemMessageActivity.context, DetailSystemMessageActivity.class);
			// The list view's position is one higher than the messageList index, so position 1
			// reads entry 0. That same index is also stored in the activity's position field.
			intent.putExtra("key_tid", systemMessageActivity.messageList.get(position-1).getId());
			intent.putExtra("key_type", systemMessageActivity.messageList.get(position-1).getType());
			systemMessageActivity.position = position-1;
			systemMessageActivity.startActivityForResult(intent, PersonSystemMessageActivity.REQUEST_MESSAGE_DETAIL);
		}
	}

}

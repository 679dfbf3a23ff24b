/*
 * Long-click handler that sets loaded, records the message index (position minus one) and shows
 * the delete dialog.
 */
package com.evriza.www.person.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

class PersonSystemMessageItemLongClickListener implements OnItemLongClickListener{
	final PersonSystemMessageActivity systemMessageActivity;
	PersonSystemMessageItemLongClickListener(PersonSystemMessageActivity activity){
		systemMessageActivity=activity;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		systemMessageActivity.loaded = true;
		systemMessageActivity.selectedIndex = position-1;
		systemMessageActivity.deleteDialog.show();
		// Returning false reports the long press as not consumed. loaded stays true until the
		// dialog's click listener resets it, which blocks item taps in the meantime.
		return false;
	}

}

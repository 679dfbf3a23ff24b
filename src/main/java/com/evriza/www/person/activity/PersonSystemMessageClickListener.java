/*
 * Click handler for the delete confirmation dialog: confirm closes the dialog and starts
 * DeleteMessageTask, and cancel only closes it.
 */
package com.evriza.www.person.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.evriza.jm.R;

class PersonSystemMessageClickListener implements OnClickListener {
	final PersonSystemMessageActivity systemMessageActivity;
	PersonSystemMessageClickListener(PersonSystemMessageActivity activity){
		systemMessageActivity=activity;
	}
	@Override
	public void onClick(View v) {
		// loaded is reset on every click. This re-enables the item taps that the long-click
		// listener blocked by setting it true.
		systemMessageActivity.loaded = false;
		
		switch (v.getId()) {
		case R.id.linear_sure:
			systemMessageActivity.deleteDialog.dismiss();
			systemMessageActivity.new DeleteMessageTask().execute();
			break;
		case R.id.linear_cancel:
			systemMessageActivity.deleteDialog.dismiss();
			break;
		}
	}

	
}
